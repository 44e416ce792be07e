/*
 * The sixth sticker set. It overrides only getStickers with its own three picture ids.
 */
package com.melbera.villagephotoeditor.Sticker;

import com.melbera.villagephotoeditor.R;

public class Sticker6Activity extends StickerListActivity {

    @Override
    protected int[] getStickers() {
        return new int[]{R.drawable.sticker6_1, R.drawable.sticker6_2, R.drawable.sticker6_3};
    }
}
