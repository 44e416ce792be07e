/*
 * Starts the app. Its button asks any app that provides images to pick one. The result is decoded
 * into the shared field Const.erase_bmp_view before EditActivity starts, and nothing about the
 * picture travels in the intent itself.
 */
package com.melbera.villagephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.io.FileNotFoundException;

/**
 * Start screen: its one button picks a photo, which EditActivity then shows.
 */
public class SplashActivity extends Activity {

    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code or a missing result intent is ignored, and
        // the start screen stays open.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            try {
                // If the picked content can't be opened, the exception is logged and EditActivity
                // does not start.
                Const.erase_bmp_view = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                startActivity(new Intent(this, EditActivity.class));
            } catch (FileNotFoundException e) {
                Log.e("SplashActivity", e.getMessage(), e);
            }
        }
    }
}
