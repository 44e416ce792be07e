/*
 * Shows one fixed set of drawable stickers in a grid. It finishes with RESULT_OK and the tapped
 * id, or with no result when the back control is used. Subclasses override only getStickers, so
 * layout, click handling and the returned extra are the same for every set.
 */
package com.melbera.villagephotoeditor.Sticker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbera.villagephotoeditor.R;

/**
 * Grid of one set of stickers. A tap returns the picture's resource id as "stickerID".
 */
public class StickerListActivity extends Activity {

    /**
     * Returns the base set. getStickers is called once per onCreate, before the adapter exists, so
     * an override must not rely on views.
     */
    protected int[] getStickers() {
        return new int[]{R.drawable.sticker1_1, R.drawable.sticker1_2, R.drawable.sticker1_3};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses MyPhotoActivity's screen and cell layouts, so both screens depend on the same
        // view ids.
        setContentView(R.layout.my_bgphoto);

        // The array is final so the anonymous adapter and click listener can read it; its index is
        // both the grid position and the key for the id sent back.
        final int[] stickers = getStickers();
        ((TextView) findViewById(R.id.txtTitle)).setText("Stickers");
        GridView photoList = (GridView) findViewById(R.id.photoList);
        photoList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return stickers.length;
            }

            @Override
            public Object getItem(int position) {
                // Items are boxed resource ids, and getItemId is simply the position.
                return stickers[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View vi = convertView;
                if (convertView == null) {
                    vi = getLayoutInflater().inflate(R.layout.my_photobg_item, null);
                }
                ((ImageView) vi.findViewById(R.id.imgphpotogridssd)).setImageResource(stickers[position]);
                return vi;
            }
        });
        photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller reads the picture as the int extra stickerID, for example the
                // drawable id of the second cell when position is 1.
                setResult(RESULT_OK, new Intent().putExtra("stickerID", stickers[position]));
                finish();
            }
        });
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving without a pick keeps the Activity default result, RESULT_CANCELED with
                // no data.
                finish();
            }
        });
    }
}
