/*
 * Red gets 1.25 plus 0.05 while green and blue shrink to 0.85 and 0.70. Mid grey 0.5 becomes 0.70,
 * 0.425 and 0.35.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Reddish orange.
public class IFToasterFilter extends GPUImageColorMatrixFilter {
    public IFToasterFilter(Context context) {
        super(1.0f, new float[]{
                1.25f, 0.05f, 0.00f, 0.05f,
                0.00f, 0.85f, 0.00f, 0.00f,
                0.00f, 0.00f, 0.70f, 0.00f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
