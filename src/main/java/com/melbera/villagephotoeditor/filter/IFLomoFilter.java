/*
 * The rows sum to about 1.3, with 0.15 taken off each. Mid grey 0.5 stays near 0.5, while
 * differences between channels are stretched.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Saturated, high contrast.
public class IFLomoFilter extends GPUImageColorMatrixFilter {
    public IFLomoFilter(Context context) {
        super(1.0f, new float[]{
                1.76f, -0.38f, -0.07f, -0.15f,
                -0.20f, 1.57f, -0.07f, -0.15f,
                -0.20f, -0.38f, 1.88f, -0.15f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
