/*
 * All three rows hold the same luma weights, which sum to 1, so every channel gets one grey value.
 * Pure red becomes 0.299 on each channel.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Black and white.
public class IFInkwellFilter extends GPUImageColorMatrixFilter {
    public IFInkwellFilter(Context context) {
        super(1.0f, new float[]{
                0.299f, 0.587f, 0.114f, 0.0f,
                0.299f, 0.587f, 0.114f, 0.0f,
                0.299f, 0.587f, 0.114f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
