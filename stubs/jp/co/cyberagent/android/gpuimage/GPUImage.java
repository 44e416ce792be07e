// Stand-in for GPUImage's OpenGL ES renderer (gpuimage-library), which Robolectric cannot run;
// here filters are applied on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public class GPUImage {
    private GPUImageFilter filter = new GPUImageFilter();
    private Bitmap image;

    /**
     * Ignores the context; the library's constructor checks it for OpenGL ES 2.0 support and
     * throws without it.
     */
    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    /** Returns a new bitmap: the current image through the current filter. */
    public Bitmap getBitmapWithFilterApplied() {
        return filter.apply(image);
    }

    /** Calls listener once per filter, in list order, with the bitmap through that filter. */
    public static void getBitmapForMultipleFilters(Bitmap bitmap, List<GPUImageFilter> filters,
            ResponseListener<Bitmap> listener) {
        for (GPUImageFilter filter : filters) {
            listener.response(filter.apply(bitmap));
        }
    }

    public interface ResponseListener<T> {
        void response(T item);
    }
}
