/*
 * Creates a TextView as the sticker's main view and styles it from the shared Const defaults once,
 * at construction. The setters afterwards change only this sticker and leave Const untouched.
 */
package com.melbera.villagephotoeditor.Sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.melbera.villagephotoeditor.Const;

/**
 * A text sticker, starting at Const.tsize and Const.tcolor.
 */
public class StickerTextView extends StickerView {

    private TextView text;

    public StickerTextView(Context context) {
        this(context, new TextView(context));
    }

    private StickerTextView(Context context, TextView text) {
        super(context, text);
        this.text = text;
        // The single-argument setTextSize reads Const.tsize in scaled pixels.
        text.setTextSize(Const.tsize);
        text.setTextColor(Const.tcolor);
    }

    public void setText(String value) {
        text.setText(value);
    }

    public void setColor(int color) {
        text.setTextColor(color);
    }

    public void setFont(String font) {
        text.setTypeface(Typeface.create(font, Typeface.NORMAL));
    }
}
