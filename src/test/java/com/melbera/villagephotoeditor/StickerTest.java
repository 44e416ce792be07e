/*
 * Robolectric tests of stickers and text added to the edit screen's rlsave layout. A picked
 * sticker becomes a StickerImageView whose first child shows the picture. Its second child is a
 * control that is visible only on the sticker last added or touched, and clicking it removes that
 * sticker. The sticker picker's back button answers RESULT_CANCELED. The text dialog adds a
 * StickerTextView that carries the chosen text, colour and font.
 */
package com.melbera.villagephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbera.villagephotoeditor.Sticker.AddTextDialog;
import com.melbera.villagephotoeditor.Sticker.Sticker4Activity;
import com.melbera.villagephotoeditor.Sticker.StickerImageView;
import com.melbera.villagephotoeditor.Sticker.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    @Test
    public void pickedStickerIsAddedWithItsControls() throws Exception {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        // Adds cell 0 from the sticker1 button, then cell 2 from the sticker4 button; the second
        // must show the sticker4_3 drawable.
        StickerImageView first = Screens.addSticker(edit, R.id.sticker1, 0);
        StickerImageView second = Screens.addSticker(edit, R.id.sticker4, 2);

        Bitmap shown = ((BitmapDrawable) ((ImageView) second.getChildAt(0)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(edit.getResources(), R.drawable.sticker4_3)));
        // Adding the second sticker must hide the first one's control.
        assertEquals(ViewGroup.INVISIBLE, first.getChildAt(1).getVisibility());
        assertEquals(ViewGroup.VISIBLE, second.getChildAt(1).getVisibility());

        // A down and up at (5, 5), in the first sticker's own coordinates, must count as a touch
        // and show its control again.
        Screens.touch(first, MotionEvent.ACTION_DOWN, 5, 5);
        Screens.touch(first, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(ViewGroup.VISIBLE, first.getChildAt(1).getVisibility());

        ViewGroup rlsave = edit.findViewById(R.id.rlsave);
        second.getChildAt(1).performClick();
        assertEquals(-1, rlsave.indexOfChild(second));
        // Three children remain after the removal, so rlsave held four with both stickers. The
        // other two are not checked here.
        assertEquals(3, rlsave.getChildCount());
    }

    @Test
    public void stickerPickerBackClosesWithoutAnswer() {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        Screens.tap(edit, R.id.sticker4);
        Sticker4Activity picker = Screens.next(edit, Sticker4Activity.class);
        // The sticker4 picker must offer three cells.
        assertEquals(3, ((GridView) picker.findViewById(R.id.photoList)).getCount());
        Screens.tap(picker, R.id.imgBack);
        assertTrue(picker.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void textDialogAddsTextWithItsColourAndFont() {
        EditActivity edit = Screens.edit(Screens.photo(60, 40));
        Screens.tap(edit, R.id.textfont);
        // The latest dialog is the one shown last; the colour button then opens an AlertDialog on
        // top of it.
        AddTextDialog dialog = (AddTextDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etText)).setText("Village");
        ((Spinner) dialog.findViewById(R.id.spFont)).setSelection(1);
        dialog.findViewById(R.id.btnColor).performClick();

        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the picker's OK. After that the latest dialog
        // must be an AddTextDialog that still holds the typed text and serif, spinner position 1.
        ShadowLooper.idleMainLooper();

        AddTextDialog again = (AddTextDialog) ShadowDialog.getLatestDialog();
        assertEquals("Village", ((EditText) again.findViewById(R.id.etText)).getText().toString());
        assertEquals("serif", ((Spinner) again.findViewById(R.id.spFont)).getSelectedItem());
        again.findViewById(R.id.btnOk).performClick();

        ViewGroup rlsave = edit.findViewById(R.id.rlsave);
        StickerTextView sticker = (StickerTextView) rlsave.getChildAt(rlsave.getChildCount() - 1);
        TextView text = (TextView) sticker.getChildAt(0);
        assertEquals("Village", text.getText().toString());
        // The text must carry the colour that the picker's OK gives, with no colour chosen in the
        // test, and the serif family.
        assertEquals(0xFF4488CC, text.getCurrentTextColor());
        assertEquals(Typeface.create("serif", Typeface.NORMAL), text.getTypeface());
    }
}
