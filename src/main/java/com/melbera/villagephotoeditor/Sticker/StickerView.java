/*
 * Wraps a main view in a frame, inset by a margin, with a delete label over the top-start corner.
 * Touch handling is attached to the whole frame, so the sticker moves and scales as one piece.
 * Control items are shown at creation and are hidden by calling setControlItemsHidden(true).
 */
package com.melbera.villagephotoeditor.Sticker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melbera.villagephotoeditor.Constants.MultiTouchListener;
import com.melbera.villagephotoeditor.R;

/**
 * A sticker on the edit screen: its picture or text with a border and a delete control, the
 * control items. It moves and pinch-scales by touch; a tap reaches its click listener.
 */
public class StickerView extends FrameLayout {

    private TextView delete;

    public StickerView(Context context, View main) {
        super(context);
        // The margin is 12 dp converted to pixels; at density 3 it comes to 36 px on each side.
        int margin = (int) (12 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        addView(main, params);

        delete = new TextView(context);
        delete.setText("X");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.RED);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        // Added after the main view, so it draws on top and is child index 1, the index the save
        // test reads.
        addView(delete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        setControlItemsHidden(false);
        setOnTouchListener(new MultiTouchListener());
    }

    public void setControlItemsHidden(boolean hidden) {
        // Resource 0 clears the background entirely. INVISIBLE, unlike GONE, keeps the label's
        // space, so hiding and showing never shift the layout.
        setBackgroundResource(hidden ? 0 : R.drawable.sticker_border);
        delete.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }
}
