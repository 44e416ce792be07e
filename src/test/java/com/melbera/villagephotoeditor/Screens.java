/*
 * Helpers the screen tests share for driving activities under Robolectric. They make a two-colour
 * test photo and start EditActivity with it through the static Const.erase_bmp_view. They follow
 * the intent a screen last started into a freshly built activity, click controls, send multi-touch
 * events, and pump the main looper until other threads' work shows up. addSticker chains them in
 * the order a person would: tap, next, tapCell, then hand the picker's result back to the edit
 * screen. Because the photo field is static, each edit() call replaces what every later read of it
 * sees.
 */
package com.melbera.villagephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melbera.villagephotoeditor.Sticker.StickerImageView;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** What the tests share: a photo of their own, the next screen, taps and touches. */
class Screens {

    /** A photo whose left half is red and right half blue. */
    static Bitmap photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // For width 60 the blue half is columns 30 to 59. An odd width gives red the smaller half:
        // width 5 paints columns 2 to 4 blue.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        return bitmap;
    }

    static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG ignores the quality value and is lossless, so decoding these bytes gives back the
        // same pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** EditActivity as the start screen opens it, showing the given photo. */
    static EditActivity edit(Bitmap photo) {
        Const.erase_bmp_view = photo;
        return Robolectric.buildActivity(EditActivity.class).setup().get();
    }

    /** The screen that the given one started last, opened from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so a later call sees
        // the next one or null. A null here fails with NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The control above the given word. */
    static View byWord(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Assumes at least one view shows the word, or get(0) throws IndexOutOfBoundsException.
        // Also assumes the control is the first child of that view's parent.
        return ((ViewGroup) found.get(0).getParent()).getChildAt(0);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void tapCell(GridView grid, int position) {
        // Passes the position as the row id as well. The cell must already be laid out, or
        // getChildAt gives null.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** Dispatches a touch with one pointer for each (x, y) pair. */
    static void touch(View view, int action, float... xy) {
        // A trailing odd value is dropped: five numbers give two pointers.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and pointer ids run from 0 in argument order. X
        // and y precision are 1 and every other field is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Runs the main looper until the condition holds, for work of other threads (Picasso, AsyncTask). */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs at most 200 rounds. Each sleeps 20 ms of real time for other threads and moves the
        // main looper 100 ms on, so about 4 s pass before the final assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(true, condition.getAsBoolean());
    }

    /** Adds a sticker as a person does: its button, the picker's cell, the picker's answer. */
    static StickerImageView addSticker(EditActivity edit, int button, int position) throws Exception {
        tap(edit, button);
        // Peeking leaves the intent queued so that next can still take it. Its class name tells
        // which picker the button opened.
        Intent started = shadowOf(edit).peekNextStartedActivity();
        Activity picker = next(edit, Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class));
        tapCell((GridView) picker.findViewById(R.id.photoList), position);
        // The picker's result code and intent are given to the edit screen by hand as its activity
        // result. The new sticker is taken to be rlsave's last child.
        shadowOf(edit).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ViewGroup rlsave = edit.findViewById(R.id.rlsave);
        return (StickerImageView) rlsave.getChildAt(rlsave.getChildCount() - 1);
    }
}
