/*
 * Creates its ImageView before the super call, so StickerView can lay it out as the main child,
 * and keeps it so setImageResource can change the picture later.
 */
package com.melbera.villagephotoeditor.Sticker;

import android.content.Context;
import android.widget.ImageView;

/**
 * A picture sticker.
 */
public class StickerImageView extends StickerView {

    private ImageView image;

    public StickerImageView(Context context) {
        this(context, new ImageView(context));
    }

    private StickerImageView(Context context, ImageView image) {
        super(context, image);
        this.image = image;
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }
}
