/*
 * Each group of four numbers gives one output channel from red, green, blue and alpha. For opaque
 * pixels the fourth term is an added constant, and intensity 1 uses the result alone. Black thus
 * becomes 0.15, 0.10, 0.12.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Pinkish, faded: lifted blacks, green held back.
public class IF1977Filter extends GPUImageColorMatrixFilter {
    public IF1977Filter(Context context) {
        super(1.0f, new float[]{
                0.85f, 0.10f, 0.05f, 0.15f,
                0.05f, 0.65f, 0.05f, 0.10f,
                0.05f, 0.05f, 0.80f, 0.12f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
