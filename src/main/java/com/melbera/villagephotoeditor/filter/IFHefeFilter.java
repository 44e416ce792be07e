/*
 * The negative cross terms raise saturation. The rows sum to 1.10, 1.00 and 0.85, so mid grey 0.5
 * becomes 0.55, 0.5 and 0.425.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Saturated and warm.
public class IFHefeFilter extends GPUImageColorMatrixFilter {
    public IFHefeFilter(Context context) {
        super(1.0f, new float[]{
                1.41f, -0.26f, -0.05f, 0.00f,
                -0.12f, 1.17f, -0.05f, 0.00f,
                -0.10f, -0.20f, 1.15f, 0.00f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
