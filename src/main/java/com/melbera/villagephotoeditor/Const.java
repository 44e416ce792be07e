/*
 * Keeps state shared across screens in public static fields: the bitmaps being edited or filtered,
 * text color, typeface and size, a selected filter index and several flags. Nothing here resets or
 * synchronizes them, so each value lasts until some code overwrites it; getBitmap, insertBitmap
 * and setBitmap all go through mBitmap.
 */
package com.melbera.villagephotoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

public class Const {
	public static int HEIGHT;
	/**
	 * -1 until a filter is chosen; FilterActivity then stores a zero-based index into its filter
	 * list.
	 */
	public static int filterIndex = -1;
    public static String ALLSUIT_FACE = "allsuit face";
    public static Bitmap mbmp1,erase_bmp_view,rotbitmap,tempbitmap;
    public static   Bitmap mBmperaseview;
    public static Bitmap cropimg = null;
    public static boolean mBmppress = false, mBoolrise = false;
    public static int rotation = 0;
       
    public static boolean stop = true; 
    public static int tcolor =Color.BLACK;
    public static Typeface tface = null;    
    public static float tsize = 24f;
    
    protected static Bitmap frame;
    public static boolean viewstop = true;

    public static Bitmap mBitmap = null;
 	public static Bitmap mBitmap2;
 	public static String mBmp2;
 	
    public static Bitmap getBitmap() {
		return mBitmap;
	}

	public static void insertBitmap(Bitmap mBitmap) {
		Const.setBitmap(mBitmap);
	}
	

	public static void setBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
	}
}
