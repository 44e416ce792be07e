/*
 * The rows sum to about 0.8, with offsets of 0.12 to 0.14, which narrows the range. White becomes
 * 0.92, 0.93 and 0.94, and black becomes 0.12, 0.12 and 0.14.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Faded and soft: less saturation and contrast.
public class IFSierraFilter extends GPUImageColorMatrixFilter {
    public IFSierraFilter(Context context) {
        super(1.0f, new float[]{
                0.69f, 0.09f, 0.02f, 0.12f,
                0.05f, 0.74f, 0.02f, 0.12f,
                0.05f, 0.09f, 0.66f, 0.14f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
