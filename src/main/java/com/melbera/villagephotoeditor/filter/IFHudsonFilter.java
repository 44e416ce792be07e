/*
 * Red is scaled by 0.9 while blue gains 1.15 plus 0.08, so mid grey 0.5 becomes 0.45, 0.545 and
 * 0.68.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Cool blue.
public class IFHudsonFilter extends GPUImageColorMatrixFilter {
    public IFHudsonFilter(Context context) {
        super(1.0f, new float[]{
                0.90f, 0.00f, 0.00f, 0.00f,
                0.00f, 1.00f, 0.05f, 0.02f,
                0.00f, 0.05f, 1.15f, 0.08f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
