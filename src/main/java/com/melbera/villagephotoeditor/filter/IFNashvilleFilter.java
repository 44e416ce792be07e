/*
 * The fourth terms lift every channel, blue most, by 0.20. Black becomes 0.12, 0.06 and 0.20, and
 * mid grey 0.5 becomes 0.645, 0.475 and 0.625.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Pink-warm pastel: peachy with lifted blues.
public class IFNashvilleFilter extends GPUImageColorMatrixFilter {
    public IFNashvilleFilter(Context context) {
        super(1.0f, new float[]{
                1.00f, 0.05f, 0.00f, 0.12f,
                0.05f, 0.78f, 0.00f, 0.06f,
                0.05f, 0.05f, 0.75f, 0.20f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
