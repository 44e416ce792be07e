/*
 * Red loses 0.08 after a 1.10 gain, and blue gains 0.15 after a 0.80 gain. Black becomes 0
 * (clipped), 0.02 and 0.15, and mid grey becomes 0.47, 0.595 and 0.55.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Greenish-cyan cross process: contrasty red, boosted green, lifted flat blue.
public class IFXprollFilter extends GPUImageColorMatrixFilter {
    public IFXprollFilter(Context context) {
        super(1.0f, new float[]{
                1.10f, 0.00f, 0.00f, -0.08f,
                0.00f, 1.15f, 0.00f, 0.02f,
                0.00f, 0.00f, 0.80f, 0.15f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
