/*
 * Finds the JPEG files in Pictures/photodir on external storage and shows them as thumbnails in a
 * grid, with a back control that closes the screen. The folder is read once in onCreate and the
 * array goes straight to the inner adapter. Photos saved while the screen stays open therefore
 * only appear once it is created again. The adapter never touches the disk itself; Picasso loads
 * each file when its cell is drawn.
 */
package com.melbera.villagephotoeditor;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileFilter;

/**
 * Grid of the photos that the app saved as JPEG into Pictures/AppUtility.photodir.
 */
public class MyPhotoActivity extends AppCompatActivity {

    private LinearLayout imgBack;
    private TextView txtTitle;
    private GridView photoList;

    AppUtility appUtility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bgphoto);

        appUtility = new AppUtility(this);
        photoList = (GridView) findViewById(R.id.photoList);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        imgBack = (LinearLayout) findViewById(R.id.imgBack);
        txtTitle.setText("My Photos");

        // When storage is neither mounted nor mounted read-only, no adapter is set and the grid
        // stays empty.
        if (appUtility.isExternalStorageAvailable()) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtility.photodir);
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    // Lower-casing the name lets .JPG match too; files with other endings, such as
                    // .png, are left out.
                    return file.getName().toLowerCase().endsWith(".jpg");
                }
            });
            // listFiles gives null when the folder is missing or can't be listed, so an adapter is
            // set only for a real array; an empty folder gives an empty grid.
            if (files != null) {
                photoList.setAdapter(new MyPhotoAdapter(files));
            }
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    class MyPhotoAdapter extends BaseAdapter {

        private File[] files;

        MyPhotoAdapter(File[] files) {
            this.files = files;
        }

        @Override
        public int getCount() {
            return files.length;
        }

        @Override
        public Object getItem(int position) {
            return files[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            if (convertView == null) {
                // A new cell is inflated only when no recycled view is offered; a recycled cell is
                // reused and simply gets a new image load.
                vi = getLayoutInflater().inflate(R.layout.my_photobg_item, null);
            }
            // Picasso decodes each file down to 300 by 180 pixels and loads it asynchronously, so
            // large photos are never held at full size in the grid.
            Picasso.with(MyPhotoActivity.this).load(files[position]).resize(300, 180)
                    .into((ImageView) vi.findViewById(R.id.imgphpotogridssd));
            return vi;
        }
    }
}
