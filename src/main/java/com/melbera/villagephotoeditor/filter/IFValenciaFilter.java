/*
 * The rows sum below one, with offsets of 0.08 to 0.10. Black becomes 0.10, 0.08 and 0.08, and
 * white becomes 1.07, 0.95 and 0.83.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Faded and warm.
public class IFValenciaFilter extends GPUImageColorMatrixFilter {
    public IFValenciaFilter(Context context) {
        super(1.0f, new float[]{
                0.85f, 0.10f, 0.02f, 0.10f,
                0.05f, 0.80f, 0.02f, 0.08f,
                0.02f, 0.08f, 0.65f, 0.08f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
