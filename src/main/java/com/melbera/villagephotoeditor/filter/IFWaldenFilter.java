/*
 * Red and green get a 0.12 offset, and blue gets none with a 0.80 gain. Black becomes 0.12, 0.12
 * and 0, and mid grey becomes 0.595, 0.57 and 0.40.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Washed with yellow.
public class IFWaldenFilter extends GPUImageColorMatrixFilter {
    public IFWaldenFilter(Context context) {
        super(1.0f, new float[]{
                0.90f, 0.05f, 0.00f, 0.12f,
                0.00f, 0.90f, 0.00f, 0.12f,
                0.00f, 0.00f, 0.80f, 0.00f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
