/*
 * Gains below one plus positive offsets squeeze the range upward. Black becomes 0.16, 0.15 and
 * 0.12, and white becomes 1.11, 1.00 and 0.87.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Soft warm glow: brighter, lifted shadows.
public class IFRiseFilter extends GPUImageColorMatrixFilter {
    public IFRiseFilter(Context context) {
        super(1.0f, new float[]{
                0.90f, 0.05f, 0.00f, 0.16f,
                0.00f, 0.85f, 0.00f, 0.15f,
                0.00f, 0.00f, 0.75f, 0.12f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
