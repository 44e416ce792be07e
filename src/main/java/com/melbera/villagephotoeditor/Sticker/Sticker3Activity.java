/*
 * The third sticker set. The shared grid shows these three ids and returns the tapped one.
 */
package com.melbera.villagephotoeditor.Sticker;

import com.melbera.villagephotoeditor.R;

public class Sticker3Activity extends StickerListActivity {

    @Override
    protected int[] getStickers() {
        return new int[]{R.drawable.sticker3_1, R.drawable.sticker3_2, R.drawable.sticker3_3};
    }
}
