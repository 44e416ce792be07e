/*
 * Drives EditActivity under Robolectric, each test building a fresh edit screen on a 60 by 40
 * photo through Screens. Touches, taps, permission answers and activity results are fed in
 * directly, and the main looper is idled where a dialog posts its work. Results are read from
 * views, from the started-activity queue, from the latest toast, and from state shared with the
 * app: Const.erase_bmp_view and the public Pictures folder.
 */
package com.melbera.villagephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.melbera.villagephotoeditor.Sticker.StickerImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    /**
     * Throws ClassCastException if the view holds anything other than a BitmapDrawable, so every
     * caller also checks that the image really is a bitmap.
     */
    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void dragMovesAndPinchScalesThePhoto() {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        ImageView photo = edit.findViewById(R.id.iv_back_img);

        // Raw positions 100,100 then 130,150 give deltas of 30 and 50, added to a starting
        // translation of zero.
        Screens.touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        Screens.touch(photo, MotionEvent.ACTION_MOVE, 130, 150);
        Screens.touch(photo, MotionEvent.ACTION_UP, 130, 150);
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(50, photo.getTranslationY(), 0.01);

        Screens.touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger goes down at pointer index 1, encoded in the action's pointer-index
        // bits. The two fingers start 100 apart, at x 100 and 200.
        Screens.touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // Both fingers spread to x 50 and 250, now 200 apart: scale = 1 × 200 / 100 = 2 on both
        // axes.
        Screens.touch(photo, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
    }

    @Test
    public void flipMirrorsThePhoto() {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        // The control is found by its visible word, not by an id.
        Screens.byWord(edit, "Flip").performClick();
        Bitmap flipped = bitmapOf((ImageView) edit.findViewById(R.id.iv_back_img));
        // The corners of the 60 by 40 picture must read blue at 0,0 and red at 59,39, the last
        // pixel on each axis.
        assertEquals(Color.BLUE, flipped.getPixel(0, 0));
        assertEquals(Color.RED, flipped.getPixel(59, 39));
    }

    @Test
    public void panelButtonsOpenSwitchAndCloseThePanels() {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        View panels = edit.findViewById(R.id.rlsave1), backgrounds = edit.findViewById(R.id.bgslayout),
                stickers = edit.findViewById(R.id.horizontalMenu), bgs = edit.findViewById(R.id.ivbgs), more = edit.findViewById(R.id.ivmore);

        // First tap on backgrounds: the container and the background panel show, the sticker panel
        // stays hidden, and only this button gets a highlight background.
        Screens.tap(edit, R.id.ivbgs);
        assertEquals(View.VISIBLE, panels.getVisibility());
        assertEquals(View.VISIBLE, backgrounds.getVisibility());
        assertEquals(View.INVISIBLE, stickers.getVisibility());
        assertTrue(bgs.getBackground() != null && more.getBackground() == null);

        // The other button switches panels and moves the highlight without closing the container.
        Screens.tap(edit, R.id.ivmore);
        assertEquals(View.INVISIBLE, backgrounds.getVisibility());
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertTrue(bgs.getBackground() == null && more.getBackground() != null);

        // Tapping the open panel's own button again closes the container and clears its highlight.
        Screens.tap(edit, R.id.ivmore);
        assertEquals(View.INVISIBLE, panels.getVisibility());
        assertEquals(View.INVISIBLE, stickers.getVisibility());
        assertNull(more.getBackground());

        // Two taps on the same button open and then close the panels.
        Screens.tap(edit, R.id.ivbgs);
        Screens.tap(edit, R.id.ivbgs);
        assertEquals(View.INVISIBLE, panels.getVisibility());
        assertEquals(View.INVISIBLE, backgrounds.getVisibility());
    }

    @Test
    public void noneShowsTheNonePicture() {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        // sameAs compares size, pixel format and every pixel, so the effect image must be the none
        // drawable exactly.
        Screens.tap(edit, R.id.ivNone);
        Bitmap none = BitmapFactory.decodeResource(edit.getResources(), R.drawable.none);
        assertTrue(none.sameAs(bitmapOf((ImageView) edit.findViewById(R.id.iv_effect_img))));
    }

    @Test
    public void colourPickerFillsTheBackgroundOnOkOnly() {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        ImageView background = edit.findViewById(R.id.iv_effect_img);

        Screens.tap(edit, R.id.ivcolor);
        // The picker dialog appears through posted work, so the looper runs before the dialog is
        // fetched.
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        // Halfway down the hue strip is the middle of the 0 to 360 range, 180, a cyan. The 5
        // degrees of slack allow for rounding on the strip's pixel grid.
        Screens.touch(hue, MotionEvent.ACTION_DOWN, 0, hue.getHeight() / 2f);
        // OK makes the picked colour a ColorDrawable background on the effect image.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        float[] hsv = new float[3];
        Color.colorToHSV(((ColorDrawable) background.getBackground()).getColor(), hsv);
        assertEquals(180, hsv[0], 5);

        // Cancel shows the toast "cancel" and must leave the earlier hue of 180 in place.
        Screens.tap(edit, R.id.ivcolor);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("cancel", ShadowToast.getTextOfLatestToast());
        Color.colorToHSV(((ColorDrawable) background.getBackground()).getColor(), hsv);
        assertEquals(180, hsv[0], 5);
    }

    /**
     * Registers an activity for the intent in Robolectric's package manager, so queries for apps
     * that handle it find one.
     */
    private static void installApp(Activity activity, Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.device";
        info.activityInfo.name = "com.example.device.App";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void galleryPictureIsResizedIntoTheBackground() {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        // Even with no image app registered, onGallery starts a chooser. Taking it off the queue
        // here means the later read sees only the chooser from the permission path.
        edit.onGallery(null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(edit).getNextStartedActivity().getAction());
        installApp(edit, new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        Uri uri = Uri.parse("content://gallery/photo/7");
        // With the legacy graphics mode, these hints make the uri decode as 1000 by 500 without
        // real image data.
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, 1000, 500);

        Screens.tap(edit, R.id.ivGallery);
        // Request code 2 is the storage request; only the grant that follows starts the chooser.
        assertEquals(2, shadowOf(edit).getLastRequestedPermission().requestCode);
        edit.onRequestPermissionsResult(2, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));

        Bitmap shown = bitmapOf((ImageView) edit.findViewById(R.id.iv_effect_img));
        // 1000 by 500 ends as 700 by 350: the 2:1 ratio is kept at a width of 700.
        assertEquals(700, shown.getWidth());
        assertEquals(350, shown.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void cameraShotComesBackRotated() throws Exception {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        edit.onCamera(null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(edit).getNextStartedActivity().getAction());
        installApp(edit, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));

        Screens.tap(edit, R.id.ivCam);
        // Request code 1 is the camera request.
        assertEquals(1, shadowOf(edit).getLastRequestedPermission().requestCode);
        edit.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(edit).getNextStartedActivity();
        // The camera intent sits in the chooser's EXTRA_INTENT, and its EXTRA_OUTPUT uri is where
        // a camera app writes. The test writes a blank 400 by 200 PNG there itself.
        Uri output = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = edit.getContentResolver().openOutputStream(output)) {
            out.write(Screens.png(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        }
        // The file name, leading space included, must match the name the edit screen reads in the
        // external cache folder, or the size hint never applies.
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(new File(edit.getExternalCacheDir(), " img.jpg")), 400, 200);
        // A capture result carries no data; the picture is found through the output location
        // alone.
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, null);

        Bitmap shown = bitmapOf((ImageView) edit.findViewById(R.id.iv_effect_img));
        // 400 by 200 comes back upright as 350 by 700: still a 2:1 ratio, but now taller than
        // wide.
        assertEquals(350, shown.getWidth());
        assertEquals(700, shown.getHeight());
    }

    @Test
    public void refusedPermissionsOpenNothing() {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        edit.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // An empty result set counts as a refusal, like the two explicit denials around it.
        edit.onRequestPermissionsResult(1, new String[0], new int[0]);
        edit.onRequestPermissionsResult(2, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // No chooser or other activity starts, and the last toast is RuntimeUtil's refusal text.
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesTheCompositeWithStickerControlsHidden() throws Exception {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        // Adds the first sticker of the first set; its child 1 is the delete label, since
        // StickerView adds it second.
        StickerImageView sticker = Screens.addSticker(edit, R.id.sticker1, 0);
        View delete = sticker.getChildAt(1);
        assertEquals(View.VISIBLE, delete.getVisibility());

        Screens.tap(edit, R.id.ivsave);
        // Saving hides the sticker's controls first, making the delete label invisible and
        // removing the border background, so neither appears in the saved JPEG.
        assertEquals(View.INVISIBLE, delete.getVisibility());
        assertNull(sticker.getBackground());
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtility.photodir).listFiles();
        // If the save made no folder, listFiles returns null and this line fails with
        // NullPointerException instead of an assertion message.
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        View rlsave = edit.findViewById(R.id.rlsave);
        // The JPEG must match the rlsave layout in both width and height, as the composite is
        // drawn from that area.
        assertEquals(rlsave.getWidth(), jpeg.getWidth());
        assertEquals(rlsave.getHeight(), jpeg.getHeight());
    }

    @Test
    public void nextHandsTheCompositeToTheFilterScreen() {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        Screens.tap(edit, R.id.ivshare);
        FilterActivity filter = Screens.next(edit, FilterActivity.class);
        // The bitmap handed over has the composite area's width, and the filter screen shows that
        // very bitmap.
        assertEquals(edit.findViewById(R.id.rlsave).getWidth(), Const.erase_bmp_view.getWidth());
        assertTrue(Const.erase_bmp_view.sameAs(bitmapOf((ImageView) filter.findViewById(R.id.iv_back_img))));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void homeReturnsToTheStartAndBackCloses() {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        Screens.tap(edit, R.id.ivHome);
        // Home starts the start screen with CLEAR_TOP, which removes any activities above an
        // existing start screen, and then finishes the edit screen.
        Intent home = shadowOf(edit).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(edit.isFinishing());

        // A second, fresh edit screen checks the Back control on its own, found by its word.
        EditActivity other = Screens.edit(Screens.photo(60, 40));
        assertFalse(other.isFinishing());
        Screens.byWord(other, "Back").performClick();
        assertTrue(other.isFinishing());
    }
}
