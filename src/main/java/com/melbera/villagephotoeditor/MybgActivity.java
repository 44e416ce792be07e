/*
 * Shows a grid of fifteen background drawables; tapping one decodes it at full size, puts it into
 * EditActivity.mGrabImage and closes the screen. The adapter is attached only when AppUtility
 * reports external storage present and writeable, so otherwise the grid stays empty and nothing
 * can be picked.
 */
package com.melbera.villagephotoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MybgActivity extends AppCompatActivity {

    private LinearLayout imgBack;
    private TextView txtTitle;
    private GridView photoList;

    private Bitmap mGrabBackgroundBmp;

    private static String AD_UNIT_ID;
    private static String APP_ID;
    private String interstiaid;

    AppUtility appUtility;
    ApplicationManager applicationManager;

    MybgAdapter myPhotoAdapter;

    /**
     * Grid positions index this array, so it must list the same drawables in the same order as
     * MybgAdapter.wallIds.
     */
    int[] wallIds = {R.drawable.walls1, R.drawable.walls2,
            R.drawable.walls3, R.drawable.walls4, R.drawable.walls5, R.drawable.walls6,
            R.drawable.walls7, R.drawable.walls8, R.drawable.walls9, R.drawable.walls10,
            R.drawable.walls11,R.drawable.walls12,R.drawable.walls13,R.drawable.walls14,
            R.drawable.walls15};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView; the framework throws if a window
        // feature is requested after content is set.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_bgphoto);


        applicationManager = (ApplicationManager) getApplication();

        initComponent();
        initAddListner();


        txtTitle.setText("Backgrounds");


    }

    void initComponent() {


        appUtility = new AppUtility(this);
        photoList = (GridView) findViewById(R.id.photoList);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        imgBack = (LinearLayout) findViewById(R.id.imgBack);

        // Without an adapter the grid has no items, so no click can reach PhotoItemClickListener.
        if (appUtility.isExternalStorageAvailable() && appUtility.isExternalStorageAvailableAndWriteable()) {

            myPhotoAdapter = new MybgAdapter(this);
            photoList.setAdapter(myPhotoAdapter);


        }

    }

    void initAddListner() {

        photoList.setOnItemClickListener(new PhotoItemClickListener());
        imgBack.setOnClickListener(new BackClickListener());

    }


    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            finish();
        }
    }


    class PhotoItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (position % 3 == 0) {
            }

            // position indexes this activity's copy of the ids, which lines up with the adapter's
            // rows; the bitmap is decoded at the drawable's full resource size, not the grid's
            // 300x180.
            mGrabBackgroundBmp = BitmapFactory.decodeResource(getResources(), wallIds[position]);
            // Writes straight into EditActivity's static image view, which must already be set or
            // this throws a NullPointerException.
            EditActivity.mGrabImage.setImageBitmap(mGrabBackgroundBmp);


           finish();


        }
    }
}
