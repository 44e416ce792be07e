/*
 * Carries a sticker's start values in through the constructor and shows them in the widgets during
 * onCreate. The edited values leave through one of two EditActivity.AddText callbacks, and each
 * callback is followed by dismiss. The dialog itself never returns anything, and after a callback
 * it is done.
 */
package com.melbera.villagephotoeditor.Sticker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.melbera.villagephotoeditor.Const;
import com.melbera.villagephotoeditor.EditActivity;
import com.melbera.villagephotoeditor.R;

import java.util.Arrays;

/**
 * Text, font and colour of a new text sticker. The colour button hands the text and font to
 * EditActivity, which picks the colour and opens this dialog again with all three.
 */
public class AddTextDialog extends Dialog {

    private EditActivity.AddText addText;
    /**
     * The colour is only ever set by a constructor, whereas text and font are just start values:
     * edits to them live in the widgets until a button sends them on.
     */
    private int color;
    private String text;
    private String font;

    public AddTextDialog(Context context, String text, EditActivity.AddText addText) {
        // The short form starts at the shared default colour Const.tcolor with a null font, which
        // selects the first font in the list.
        this(context, addText, Const.tcolor, text, null);
    }

    public AddTextDialog(Context context, EditActivity.AddText addText, int color, String text, String font) {
        super(context);
        this.addText = addText;
        this.color = color;
        this.text = text;
        this.font = font;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_text);

        final EditText etText = (EditText) findViewById(R.id.etText);
        final Spinner spFont = (Spinner) findViewById(R.id.spFont);
        final String[] fonts = getContext().getResources().getStringArray(R.array.fonts);
        Button btnColor = (Button) findViewById(R.id.btnColor);

        etText.setText(text);
        spFont.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, fonts));
        // indexOf gives -1 for a null or unknown font, and max turns that into the first entry.
        spFont.setSelection(Math.max(0, Arrays.asList(fonts).indexOf(font)));
        btnColor.setBackgroundColor(color);
        // The label colour follows the brightness of the swatch. The channel sum runs from 0 to
        // 765, so 382 is about half. Yellow gives 255 + 255 + 0 = 510 and gets black text; pure
        // blue gives 255 and gets white text.
        btnColor.setTextColor(Color.red(color) + Color.green(color) + Color.blue(color) > 382 ? Color.BLACK : Color.WHITE);

        btnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText.selectcolor(etText.getText().toString(), (String) spFont.getSelectedItem());
                dismiss();
            }
        });
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK sends the colour held since construction, not one read from a widget; the
                // last argument is the literal null.
                addText.setTextview(etText.getText().toString(), color, (String) spFont.getSelectedItem(), null);
                dismiss();
            }
        });
    }
}
