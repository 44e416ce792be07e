/*
 * Robolectric tests of the background picker MybgActivity, opened from the edit screen's
 * background button. With external storage mounted, its grid offers 15 pictures, and a tapped one
 * replaces the edit screen's effect image. With storage unmounted, the grid gets no adapter at
 * all.
 */
package com.melbera.villagephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MybgActivityTest {

    @Test
    public void tappedVillagePictureBecomesTheBackground() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        Screens.tap(edit, R.id.ivBackground);
        MybgActivity backgrounds = Screens.next(edit, MybgActivity.class);
        final GridView grid = backgrounds.findViewById(R.id.photoList);
        assertEquals(15, grid.getCount());
        // Cell images appear later, so the first cell's image view is polled until it holds a
        // bitmap before any tap.
        Screens.waitFor(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.imgphpotogridssd)).getDrawable() instanceof BitmapDrawable);

        // Tapping position 2, the third cell, must put the walls3 drawable into iv_effect_img and
        // close the picker. The test delivers no activity result, yet the edit screen's image must
        // change.
        Screens.tapCell(grid, 2);
        ImageView background = edit.findViewById(R.id.iv_effect_img);
        assertTrue(BitmapFactory.decodeResource(edit.getResources(), R.drawable.walls3)
                .sameAs(((BitmapDrawable) background.getDrawable()).getBitmap()));
        assertTrue(backgrounds.isFinishing());

        Screens.tap(edit, R.id.ivBackground);
        MybgActivity again = Screens.next(edit, MybgActivity.class);
        // Back from a second picker must close it and leave walls3 in place.
        Screens.tap(again, R.id.imgBack);
        assertTrue(again.isFinishing());
        assertTrue(BitmapFactory.decodeResource(edit.getResources(), R.drawable.walls3)
                .sameAs(((BitmapDrawable) background.getDrawable()).getBitmap()));
    }

    @Test
    public void gridStaysEmptyWithoutStorage() {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        // Storage is unmounted only after the edit screen is built, just before the picker opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Screens.tap(edit, R.id.ivBackground);
        MybgActivity backgrounds = Screens.next(edit, MybgActivity.class);
        assertNull(((GridView) backgrounds.findViewById(R.id.photoList)).getAdapter());
    }
}
