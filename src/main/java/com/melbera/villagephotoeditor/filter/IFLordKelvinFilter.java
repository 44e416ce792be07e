/*
 * Blue is cut to 0.55 while red gets 1.20 plus 0.10 and an offset. Mid grey 0.5 becomes 0.75, 0.58
 * and 0.275.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Strong orange.
public class IFLordKelvinFilter extends GPUImageColorMatrixFilter {
    public IFLordKelvinFilter(Context context) {
        super(1.0f, new float[]{
                1.20f, 0.10f, 0.00f, 0.10f,
                0.00f, 1.00f, 0.00f, 0.08f,
                0.00f, 0.00f, 0.55f, 0.00f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
