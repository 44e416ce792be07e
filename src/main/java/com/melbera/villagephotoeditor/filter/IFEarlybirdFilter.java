/*
 * Every output channel mixes all three inputs. White becomes 1.19, 1.09 and 0.98, so red and green
 * clip at full.
 */
package com.melbera.villagephotoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

// Warm, half sepia.
public class IFEarlybirdFilter extends GPUImageColorMatrixFilter {
    public IFEarlybirdFilter(Context context) {
        super(1.0f, new float[]{
                0.70f, 0.38f, 0.09f, 0.02f,
                0.17f, 0.84f, 0.08f, 0.00f,
                0.14f, 0.27f, 0.57f, 0.00f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
