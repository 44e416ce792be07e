/*
 * There are no offsets, and the rows sum to 0.85, 0.70 and 0.80, so every pixel darkens. White
 * becomes 0.85, 0.70 and 0.80.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Dark, desaturated purple-brown.
public class IFSutroFilter extends GPUImageColorMatrixFilter {
    public IFSutroFilter(Context context) {
        super(1.0f, new float[]{
                0.55f, 0.25f, 0.05f, 0.00f,
                0.11f, 0.55f, 0.04f, 0.00f,
                0.12f, 0.23f, 0.45f, 0.00f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
