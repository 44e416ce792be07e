/*
 * The fourth sticker set. It reuses the base grid, changing only the three pictures offered.
 */
package com.melbera.villagephotoeditor.Sticker;

import com.melbera.villagephotoeditor.R;

public class Sticker4Activity extends StickerListActivity {

    @Override
    protected int[] getStickers() {
        return new int[]{R.drawable.sticker4_1, R.drawable.sticker4_2, R.drawable.sticker4_3};
    }
}
