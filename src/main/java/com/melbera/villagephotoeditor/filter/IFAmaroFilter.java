/*
 * Output red is 1.15 red plus 0.05 green plus 0.05, so mid grey 0.5 turns into red 0.65, green
 * 0.59 and blue 0.495.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Warm and brighter.
public class IFAmaroFilter extends GPUImageColorMatrixFilter {
    public IFAmaroFilter(Context context) {
        super(1.0f, new float[]{
                1.15f, 0.05f, 0.00f, 0.05f,
                0.00f, 1.10f, 0.00f, 0.04f,
                0.00f, 0.00f, 0.95f, 0.02f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
