// Stand-in for GPUImage's OpenGL ES renderer (gpuimage-library), which Robolectric cannot run;
// here filters are applied on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/** The no-effect base filter. */
public class GPUImageFilter {

    /** Returns a new ARGB_8888 bitmap: the given bitmap through this filter (here unchanged). */
    public Bitmap apply(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
