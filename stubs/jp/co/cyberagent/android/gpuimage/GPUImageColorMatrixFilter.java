// Stand-in for GPUImage's OpenGL ES renderer (gpuimage-library), which Robolectric cannot run;
// here filters are applied on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * As the library's shader: out = c * M, with M a GLSL mat4 given column-major, so m[0..3] make
 * red (m[0]*r + m[1]*g + m[2]*b + m[3]*a), m[4..7] green, m[8..11] blue, m[12..15] alpha; the
 * result is intensity * out + (1 - intensity) * c, clamped to 0..1.
 */
public class GPUImageColorMatrixFilter extends GPUImageFilter {
    /**
     * Both values are fixed once the filter is built; the library's class offers setIntensity and
     * setColorMatrix to change them later, but this stub has neither.
     */
    private final float intensity;
    private final float[] m;

    public GPUImageColorMatrixFilter(float intensity, float[] colorMatrix) {
        this.intensity = intensity;
        this.m = colorMatrix.clone();
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float a = (p >>> 24) / 255f;
            float r = ((p >> 16) & 0xff) / 255f;
            float g = ((p >> 8) & 0xff) / 255f;
            float b = (p & 0xff) / 255f;
            int ro = mix(m[0] * r + m[1] * g + m[2] * b + m[3] * a, r);
            int go = mix(m[4] * r + m[5] * g + m[6] * b + m[7] * a, g);
            int bo = mix(m[8] * r + m[9] * g + m[10] * b + m[11] * a, b);
            int ao = mix(m[12] * r + m[13] * g + m[14] * b + m[15] * a, a);
            pixels[i] = (ao << 24) | (ro << 16) | (go << 8) | bo;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private int mix(float out, float c) {
        float v = intensity * out + (1 - intensity) * c;
        if (v < 0) {
            v = 0;
        } else if (v > 1) {
            v = 1;
        }
        return Math.round(v * 255);
    }
}
