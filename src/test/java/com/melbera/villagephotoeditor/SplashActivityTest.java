/*
 * Robolectric tests of the start screen's Start button, which must ask for any image with
 * ACTION_GET_CONTENT. A picked result leads to EditActivity showing that image; a cancelled one
 * starts nothing.
 */
package com.melbera.villagephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    @Test
    public void pickedPhotoOpensTheEditScreenShowingIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Uri uri = Uri.parse("content://gallery/photo/1");
        // Robolectric's content resolver shadow serves a 40 by 30 PNG for the made-up URI, so the
        // screen decodes real pixels.
        shadowOf(splash.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(Screens.png(Screens.photo(40, 30))));

        Screens.tap(splash, R.id.btnStart);
        Intent pick = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Hands back the pick's answer by hand, with the URI as data, in the shape a gallery
        // returns.
        shadowOf(splash).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        EditActivity edit = Screens.next(splash, EditActivity.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.iv_back_img)).getDrawable()).getBitmap();
        // The edit screen must show exactly the bitmap stored in Const.erase_bmp_view, still 40
        // wide.
        assertTrue(shown.sameAs(Const.erase_bmp_view));
        assertEquals(40, shown.getWidth());
    }

    @Test
    public void cancelledPickStaysOnTheStartScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.tap(splash, R.id.btnStart);
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // A cancel with null data must start no further screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
