/*
 * The fifth sticker set. These three ids replace the base ones; all grid behaviour is inherited.
 */
package com.melbera.villagephotoeditor.Sticker;

import com.melbera.villagephotoeditor.R;

public class Sticker5Activity extends StickerListActivity {

    @Override
    protected int[] getStickers() {
        return new int[]{R.drawable.sticker5_1, R.drawable.sticker5_2, R.drawable.sticker5_3};
    }
}
