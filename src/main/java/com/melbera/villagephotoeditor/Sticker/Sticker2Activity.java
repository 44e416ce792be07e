/*
 * The second sticker set. Only these three ids differ, and a tap returns one of them.
 */
package com.melbera.villagephotoeditor.Sticker;

import com.melbera.villagephotoeditor.R;

public class Sticker2Activity extends StickerListActivity {

    @Override
    protected int[] getStickers() {
        return new int[]{R.drawable.sticker2_1, R.drawable.sticker2_2, R.drawable.sticker2_3};
    }
}
