/*
 * Robolectric tests of the filter screen, each reached through filter(). That helper starts the
 * edit screen on a 60 by 40 red and blue photo, taps its next button, opens the FilterActivity it
 * started, then waits until the bottom strip holds all its thumbnails. The tests read the shown
 * picture out of iv_back_img as a bitmap and compare pixels with sameAs. They check save, share,
 * wallpaper, home and back through the files, intents, wallpaper and toasts that Robolectric
 * records. Native graphics mode makes Robolectric draw real pixels, which the pixel and sameAs
 * checks rely on.
 */
package com.melbera.villagephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterActivityTest {

    /** The filter screen as the edit screen's next button opens it, its strip filled. */
    static FilterActivity filter() throws Exception {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        Screens.tap(edit, R.id.ivshare);
        FilterActivity filter = Screens.next(edit, FilterActivity.class);
        final LinearLayout strip = filter.findViewById(R.id.linBottom1);
        // The strip may still be filling when setup returns, so waitFor pumps the main looper
        // until there are 18 children: Original plus 17 filters.
        Screens.waitFor(() -> strip.getChildCount() == 18);
        return filter;
    }

    /**
     * Gives the thumbnail cell at the given strip index, where 0 is Original and 1 to 17 follow
     * the order checked below. The llThumb view inside each child is what the tests click.
     */
    private static View thumb(FilterActivity filter, int index) {
        return ((LinearLayout) filter.findViewById(R.id.linBottom1)).getChildAt(index).findViewById(R.id.llThumb);
    }

    /**
     * Throws ClassCastException if the big image view's drawable is not a BitmapDrawable.
     */
    private static Bitmap shown(FilterActivity filter) {
        return ((BitmapDrawable) ((ImageView) filter.findViewById(R.id.iv_back_img)).getDrawable()).getBitmap();
    }

    @Test
    public void stripShowsOriginalThenTheSeventeenFilters() throws Exception {
        FilterActivity filter = filter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            names.add(((TextView) thumb(filter, i).findViewById(R.id.tvEffectName)).getText().toString());
        }
        // The order matters to the next test: index 1 is 1977 and index 7 is Inkwell.
        assertEquals(List.of("Original", "1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Inkwell", "Lomo",
                "Lord Kelvin", "Nashville", "Rise", "Sierra", "Sutro", "Toaster", "Valencia", "Walden", "Xp roll"), names);
    }

    @Test
    public void filtersReplaceEachOtherAndOriginalRestores() throws Exception {
        FilterActivity filter = filter();
        // Screens.edit stored the photo in Const.erase_bmp_view. After Original is tapped, the
        // shown picture must match it pixel for pixel.
        Bitmap original = Const.erase_bmp_view;

        thumb(filter, 1).performClick();
        Bitmap first1977 = shown(filter);
        thumb(filter, 7).performClick();
        Bitmap inkwell = shown(filter);
        // Samples every seventh column of the middle row (x = 0, 7, ..., 56 for a 60-wide
        // picture). Red, green and blue must agree within 1, which means Inkwell gives grey.
        for (int x = 0; x < inkwell.getWidth(); x += 7) {
            int pixel = inkwell.getPixel(x, inkwell.getHeight() / 2);
            assertEquals(Color.red(pixel), Color.green(pixel), 1);
            assertEquals(Color.green(pixel), Color.blue(pixel), 1);
        }
        // Choosing 1977 again after Inkwell must give the same pixels as the first time, so
        // filters replace each other rather than stacking.
        thumb(filter, 1).performClick();
        assertTrue(first1977.sameAs(shown(filter)));

        // Original is clicked through its ivThumb image rather than through llThumb.
        thumb(filter, 0).findViewById(R.id.ivThumb).performClick();
        assertTrue(original.sameAs(shown(filter)));

        // Each of the 17 filters must differ from every earlier one. By the last filter the list
        // holds 16 bitmaps to compare against.
        List<Bitmap> results = new ArrayList<>();
        for (int i = 1; i < 18; i++) {
            thumb(filter, i).performClick();
            for (Bitmap earlier : results) {
                assertFalse(earlier.sameAs(shown(filter)));
            }
            results.add(shown(filter));
        }
    }

    @Test
    public void effectsWithoutImageSaysSo() {
        // With no photo stored, the screen is built directly, not from the edit screen.
        Const.erase_bmp_view = null;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        // Clears any toast raised during setup, so the checked toast must come from the effects
        // tap.
        ShadowToast.reset();
        Screens.tap(filter, R.id.iveffects);
        assertEquals("Image is not selected ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) filter.findViewById(R.id.linBottom1)).getChildCount());
    }

    @Test
    public void saveWritesTheScreenAndCloses() throws Exception {
        FilterActivity filter = filter();
        Screens.tap(filter, R.id.btnsave);
        // listFiles gives null if the folder was never created, which would fail here with
        // NullPointerException. Exactly one file is expected.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtility.photodir).listFiles();
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The JPEG is as wide as the rlsave layout, so the save captures that layout rather than
        // only the photo.
        assertEquals(filter.findViewById(R.id.rlsave).getWidth(), jpeg.getWidth());
        assertTrue(filter.isFinishing());
    }

    @Test
    public void shareWritesImageJpgAndOffersIt() throws Exception {
        FilterActivity filter = filter();
        Screens.tap(filter, R.id.ivshare);
        // Share writes image.jpg at a fixed path under DCIM/Camera. The chooser's inner intent
        // must carry a content URI that the activity's own resolver can open and decode.
        File image = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/image.jpg");
        assertTrue(BitmapFactory.decodeFile(image.getPath()) != null);
        Intent chooser = shadowOf(filter).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(BitmapFactory.decodeStream(filter.getContentResolver().openInputStream(stream)) != null);
    }

    @Test
    public void wallpaperIsTheScreensPicture() throws Exception {
        FilterActivity filter = filter();
        Screens.tap(filter, R.id.ivsetwall);
        // Robolectric's WallpaperManager shadow keeps the bitmap set for the system flag. Its
        // width must equal rlsave's, as with save.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(filter)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(filter.findViewById(R.id.rlsave).getWidth(), wallpaper.getWidth());
        assertEquals("Setwall Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpensTheStartAndBackCloses() throws Exception {
        FilterActivity filter = filter();
        Screens.tap(filter, R.id.ivHome);
        Intent home = shadowOf(filter).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), home.getComponent().getClassName());
        // Only the CLEAR_TOP bit is tested, so other flags may also be set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Back is found by its label: byWord takes the first view showing the word and clicks the
        // first child of that view's parent.
        Screens.byWord(filter, "Back").performClick();
        assertTrue(filter.isFinishing());
    }
}
