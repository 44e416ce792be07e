/*
 * Supplies the background grid's cells, one per wallIds entry, each inflated from my_photobg_item
 * or reused, with the drawable loaded by Picasso and resized to 300x180. getItem returns the
 * drawable resource id and getItemId the position.
 */
package com.melbera.villagephotoeditor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

class MybgAdapter extends BaseAdapter {

    /**
     * Static, so each new adapter replaces the inflater that all instances share.
     */
    private static LayoutInflater inflater = null;
    private Context context;
    /**
     * Must match MybgActivity.wallIds entry for entry.
     */
    int[] wallIds = {
            R.drawable.walls1, R.drawable.walls2,
            R.drawable.walls3, R.drawable.walls4, R.drawable.walls5, R.drawable.walls6,
            R.drawable.walls7, R.drawable.walls8, R.drawable.walls9, R.drawable.walls10,
            R.drawable.walls11, R.drawable.walls12, R.drawable.walls13, R.drawable.walls14,
            R.drawable.walls15};

    public MybgAdapter(Context context) {

        this.context = context;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return wallIds.length;
    }

    @Override
    public Object getItem(int position) {

        // Returns the drawable resource id, boxed to an Integer.
        return wallIds[position];
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        // Recycled rows keep their view; Picasso's into replaces any pending load for the reused
        // ImageView.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.my_photobg_item, null);
        }

        Log.e("Path", "" + wallIds[position]);
        Picasso.with(context).load(wallIds[position]).resize(300, 180)
                .into((ImageView) vi.findViewById(R.id.imgphpotogridssd));

        return vi;
    }

}
