/*
 * The negative fourth terms darken. Mid grey 0.5 gives 0.555, 0.53 and 0.375, and pure black falls
 * below zero, which is clipped to black.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// High contrast, yellowish.
public class IFBrannanFilter extends GPUImageColorMatrixFilter {
    public IFBrannanFilter(Context context) {
        super(1.0f, new float[]{
                1.30f, 0.05f, 0.00f, -0.12f,
                0.05f, 1.25f, 0.00f, -0.12f,
                0.00f, 0.00f, 1.05f, -0.15f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
