/*
 * Shows the picture held in Const.erase_bmp_view, offers a strip of seventeen GPUImage filter
 * previews, and saves, shares or sets as wallpaper the composed layout. On start addFilters fills
 * fList, then an AsyncTask adds an Original thumb and renders a 120x120 thumbnail through every
 * filter in the background. Each result comes back through reponse_listener, which adds a labelled
 * thumb on the UI thread. fList, thumbName and the thumb order share one sequence, so the thumb at
 * strip position n applies fList entry n-1 to the full bitmap. Save, share and wallpaper all
 * capture the rlsave layout's drawing cache, not the bare bitmap.
 */
package com.melbera.villagephotoeditor;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melbera.villagephotoeditor.filter.IF1977Filter;
import com.melbera.villagephotoeditor.filter.IFAmaroFilter;
import com.melbera.villagephotoeditor.filter.IFBrannanFilter;
import com.melbera.villagephotoeditor.filter.IFEarlybirdFilter;
import com.melbera.villagephotoeditor.filter.IFHefeFilter;
import com.melbera.villagephotoeditor.filter.IFHudsonFilter;
import com.melbera.villagephotoeditor.filter.IFInkwellFilter;
import com.melbera.villagephotoeditor.filter.IFLomoFilter;
import com.melbera.villagephotoeditor.filter.IFLordKelvinFilter;
import com.melbera.villagephotoeditor.filter.IFNashvilleFilter;
import com.melbera.villagephotoeditor.filter.IFRiseFilter;
import com.melbera.villagephotoeditor.filter.IFSierraFilter;
import com.melbera.villagephotoeditor.filter.IFSutroFilter;
import com.melbera.villagephotoeditor.filter.IFToasterFilter;
import com.melbera.villagephotoeditor.filter.IFValenciaFilter;
import com.melbera.villagephotoeditor.filter.IFWaldenFilter;
import com.melbera.villagephotoeditor.filter.IFXprollFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class FilterActivity extends Activity {
	/**
	 * Clickable thumb containers in strip order; index 0 is the Original thumb, so filter thumbs
	 * start at 1.
	 */
	ArrayList<LinearLayout> ivFilterEffect;
	ImageView ivHome,iveffects, btnsave, ivshare, ivfolder, ivsetwall;
	private Bitmap mGrabBmp1, mGrabBmp3;
	RelativeLayout mGrabRelimg1;
	WallpaperManager mGrabWManager;
	boolean imagesaved = false;
    ImageView mGrabImg1;
	GPUImage mGpuImage;
	/**
	 * Unfiltered source bitmap taken from the main ImageView; thumbnails and every filter apply
	 * start from it.
	 */
	Bitmap bitmap4;
	/**
	 * Count of filter thumbs received so far; it picks each thumb's label from thumbName and
	 * becomes its tag.
	 */
	int i;
	LinearLayout mGrabBottom1;
	String filesavepath = "";
	HorizontalScrollView mGrablayout;
	final Context context = this;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startview);

		mGrabImg1 = (ImageView) findViewById(R.id.iv_back_img);
		ivHome =  (ImageView) findViewById(R.id.ivHome);
		// setImageBitmap(null) would still give a drawable, so without an image none is set.
		if (Const.erase_bmp_view != null) {
			mGrabImg1.setImageBitmap(Const.erase_bmp_view);
		}
		ivfolder = (ImageView) findViewById(R.id.ivfolder);
		iveffects = (ImageView) findViewById(R.id.iveffects);
		ivsetwall = (ImageView) findViewById(R.id.ivsetwall);
		btnsave = (ImageView) findViewById(R.id.btnsave);
		ivshare = (ImageView) findViewById(R.id.ivshare);
		mGrabRelimg1 = (RelativeLayout) findViewById(R.id.rlsave);
		iveffects.setBackgroundResource(R.drawable.bgstickers);
		mGrablayout = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		mGrablayout.setVisibility(View.VISIBLE);
		mGrabBottom1 = (LinearLayout) findViewById(R.id.linBottom1);
		// Must run before the thumbnail task, which passes fList to GPUImage.
		addFilters();
		mGpuImage = new GPUImage(FilterActivity.this);
		if (mGrabImg1.getDrawable() != null) {
			// The cast assumes the ImageView holds a BitmapDrawable, as set from
			// Const.erase_bmp_view above.
			bitmap4 = ((BitmapDrawable) mGrabImg1.getDrawable()).getBitmap();
			// Thumbs are built only while the strip is still empty; once it has children the flag
			// is cleared, so later effect taps just show the strip.
			if (flagForTheme) {
				if (mGrabBottom1.getChildCount() < 1) {
					new addThumbToHs2().execute();
				} else {
					mGrablayout.setVisibility(View.VISIBLE);
					flagForTheme = false;
				}

			}

		} else {
			Toast.makeText(this, "Image is not selected ", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Shared click handler that branches on the view id; the ids are distinct, so each tap runs at
	 * most one branch.
	 */
	public void btm_onclick(View v) {

		if (v.getId() == R.id.btnsave) {
			imgsave();
			// The activity closes after imgsave whether or not the write succeeded.
			finish();
		}
		if (v.getId() == R.id.ivHome) {
			 Intent intent = new Intent(getApplicationContext(),SplashActivity.class);
	            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            startActivity(intent);
		}

		if (v.getId() == R.id.ivfolder) {
			// Either permission alone opens the gallery; below Android M the check is skipped
			// because permissions are granted at install time.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
					|| ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				Intent intMyPhoto = new Intent(this, MyPhotoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.putExtra("EXIT", true);
				startActivity(intMyPhoto);
				return;
			}
			// Asks for both permissions under request code 112; the gallery is not opened on this
			// tap.
			ActivityCompat.requestPermissions(FilterActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA},
					112);
		}
		if (v.getId() == R.id.ivshare) {

			// The drawing cache renders the rlsave layout with everything drawn on it, so the
			// shared file matches what is on screen.
			mGrabRelimg1.setDrawingCacheEnabled(true);
			Bitmap bitmap = mGrabRelimg1.getDrawingCache();

			// Every share overwrites the same DCIM/Camera/image.jpg; on a write error the method
			// returns and no chooser opens.
			File cachePath = new File(Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/DCIM/Camera/image.jpg");

			try {
				cachePath.getParentFile().mkdirs();
				cachePath.createNewFile();
				FileOutputStream ostream = new FileOutputStream(cachePath);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
				ostream.close();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			Intent shareIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					"http://play.google.com/store/apps/details?id="
							+ getPackageName());
			// FileProvider turns the file into a content URI; the authority, package name plus
			// .fileprovider, must match a provider the app declares.
			shareIntent.putExtra(Intent.EXTRA_STREAM,
					FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cachePath));
			startActivity(Intent.createChooser(shareIntent, "Share via"));
		}
		if (v.getId() == R.id.ivsetwall) {
			if (mGrabBmp3!=null) {
				mGrabBmp3 = null;
			}
			mGrabRelimg1.setDrawingCacheEnabled(true);
			// Same capture as sharing: the wallpaper is the whole rlsave layout at its on-screen
			// size.
			mGrabBmp3 = mGrabRelimg1.getDrawingCache();

			if ((mGrabWManager != null)) {

				mGrabWManager = null;
			}
			mGrabWManager = WallpaperManager
					.getInstance(getApplicationContext());

			mGrabWManager.setWallpaperOffsetSteps(1, 1);
			// Suggests a wallpaper size equal to the captured bitmap; an IOException from
			// setBitmap is swallowed and no toast appears.
			mGrabWManager.suggestDesiredDimensions(mGrabBmp3.getWidth(),
					mGrabBmp3.getHeight());
			try {
				mGrabWManager.setBitmap(mGrabBmp3);
				toast1 = Toast.makeText(getApplicationContext(), "Setwall Done", Toast.LENGTH_SHORT);
				toast1.show();
			} catch (IOException e) {

			}
			mGrabRelimg1.setDrawingCacheEnabled(false);
		}
		if (v.getId() == R.id.iveffects) {

			iveffects.setBackgroundResource(R.drawable.bgstickers);
		
			mGrablayout.setVisibility(View.VISIBLE);

			// Repeats the start-up thumbnail check, so tapping effects builds the strip only if
			// onCreate did not.
			if (mGrabImg1.getDrawable() != null) {

				bitmap4 = ((BitmapDrawable) mGrabImg1.getDrawable())
						.getBitmap();
				if (flagForTheme) {
					if (mGrabBottom1.getChildCount() < 1) {
						new addThumbToHs2().execute();
					} else {
						mGrablayout.setVisibility(View.VISIBLE);
						flagForTheme = false;
					}

				}

			} else {
				Toast.makeText(this, "Image is not selected ",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Returns the saved file's absolute path. Returns null, after finishing the activity, when the
	 * album directory cannot be created, and null when the file cannot be written.
	 */
	public String imgsave() {

		mGrabRelimg1.setDrawingCacheEnabled(true);

		// Saves into the AppUtility.photodir folder under the public Pictures directory.
		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtility.photodir);

		// finish() only schedules the close, so the log line still runs and the method falls
		// through to return null.
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
			finish();
			Log.d("MyCameraApp", "failed to create directory");

		} else {
			// The name is IMG_ plus a yyyyMMdd_HHmmss timestamp in the default locale and time
			// zone.
			File mFile1 = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date()) + ".jpg");

			Log.e("PATH", mFile1.getAbsolutePath());
			mGrabRelimg1.setDrawingCacheEnabled(true);
			mGrabBmp1 = mGrabRelimg1.getDrawingCache();

			try {
				FileOutputStream fos = new FileOutputStream(mFile1);
				mGrabBmp1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				mGrabRelimg1.setDrawingCacheEnabled(false);
				Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				Log.e("GREC", e.getMessage(), e);
				return null;
			} catch (IOException e) {
				Log.e("GREC", e.getMessage(), e);
				return null;
			}

			// Remembered in filesavepath only after the write succeeds.
			filesavepath = mFile1.getAbsolutePath();
			// Asks the media scanner to index the new file so gallery apps can find it; the
			// listener only logs.
			MediaScannerConnection.scanFile(context,
					new String[]{mFile1.getAbsolutePath()}, null,
					new FilterActivity.MediaScanListener());

			return mFile1.getAbsolutePath();
		}
		return null;
	}

	class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

		@Override
		public void onScanCompleted(String path, Uri uri) {
			Log.i("ExternalStorage", "Scanned " + path + ":");
			Log.i("ExternalStorage", "-> uri=" + uri);
		}
	}

	private Toast toast1 = null;

	@Override
	public void onBackPressed() {

		finish();
	}

	public void BackPressed(View v) {
		onBackPressed();
	}
	/**
	 * Filters in the same order as thumbName; the thumb at strip position n uses entry n-1.
	 */
	List<GPUImageFilter> fList = new ArrayList<>();

	/**
	 * Builds the seventeen filters, each from the application context; if one constructor throws,
	 * those added before it stay and the rest are skipped.
	 */
	public void addFilters() {
		try {
			fList.add(new IF1977Filter(getApplicationContext()));
			fList.add(new IFAmaroFilter(getApplicationContext()));
			fList.add(new IFBrannanFilter(getApplicationContext()));
			fList.add(new IFEarlybirdFilter(getApplicationContext()));
			fList.add(new IFHefeFilter(getApplicationContext()));
			fList.add(new IFHudsonFilter(getApplicationContext()));
			fList.add(new IFInkwellFilter(getApplicationContext()));
			fList.add(new IFLomoFilter(getApplicationContext()));
			fList.add(new IFLordKelvinFilter(getApplicationContext()));
			fList.add(new IFNashvilleFilter(getApplicationContext()));
			fList.add(new IFRiseFilter(getApplicationContext()));
			fList.add(new IFSierraFilter(getApplicationContext()));
			fList.add(new IFSutroFilter(getApplicationContext()));
			fList.add(new IFToasterFilter(getApplicationContext()));
			fList.add(new IFValenciaFilter(getApplicationContext()));
			fList.add(new IFWaldenFilter(getApplicationContext()));
			fList.add(new IFXprollFilter(getApplicationContext()));
			i = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* ---Adding Effect Thumbs Dynamically---- */

	boolean addEffectThumbsAsync = true;
	/**
	 * Frame around each thumb image, in the same order as ivFilterEffect.
	 */
	ArrayList<FrameLayout> hsViewsFilterList = new ArrayList<>();

	/**
	 * Builds the strip: the Original thumb on the UI thread first, then one filtered preview per
	 * fList entry from a background thread.
	 */
	private class addThumbToHs2 extends AsyncTask<Void, Void, Bitmap> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A fresh list, so the Original thumb lands at index 0 and filter thumbs follow from
			// 1.
			ivFilterEffect = new ArrayList<>();
			addDefaultThumb();
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// Resets the label counter for any later run; thumbs arrive through reponse_listener,
			// not through this result, which is always null.
			i = 0;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {

				// extractThumbnail center-crops and scales bitmap4 to 120x120; GPUImage renders it
				// through each filter and hands every result to reponse_listener, and the labels
				// rely on results arriving in fList order.
				GPUImage.getBitmapForMultipleFilters(ThumbnailUtils.extractThumbnail(bitmap4, 120, 120), fList, reponse_listener);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	String[] thumbName = { "1977", "Amaro", "Brannan", "Earlybird", "Hefe",
			"Hudson", "Inkwell", "Lomo", "Lord Kelvin", "Nashville", "Rise",
			"Sierra", "Sutro", "Toaster", "Valencia", "Walden", "Xp roll" };
	/**
	 * Called from the rendering thread once per filtered thumbnail; view work is posted with
	 * runOnUiThread because views may be changed only on the main thread.
	 */
	GPUImage.ResponseListener<Bitmap> reponse_listener = new GPUImage.ResponseListener<Bitmap>() {
		@Override
		public void response(final Bitmap item) {
			if (addEffectThumbsAsync) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// adding effect thumb to the lists and the layout
						LinearLayout layout = new LinearLayout(getApplicationContext());
						layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
						layout.setGravity(Gravity.CENTER);
						int hslaypadding = (int) getResources().getDimension(R.dimen.effect_thumb_padding);
						int lhslaypadding = (int) getResources().getDimension(R.dimen.effect_thumb_paddingleft);
						layout.setPadding(lhslaypadding,hslaypadding,lhslaypadding,hslaypadding);
						View child = getLayoutInflater().inflate(R.layout.lay_thumb, null);
						LinearLayout fl = (LinearLayout) child.findViewById(R.id.llThumb);
						ImageView iv = (ImageView) child.findViewById(R.id.ivThumb);
						iv.setImageBitmap(item);
						TextView tvEffect = (TextView) child.findViewById(R.id.tvEffectName);
						tvEffect.setText(thumbName[i]);
						tvEffect.setTextColor(Color.BLACK);
						i++;
						// The tag is the raised count, equal to the thumb's index in
						// ivFilterEffect: the third response reads thumbName[2], Brannan, raises i
						// to 3 and lands at index 3, which maps to fList entry 2.
						fl.setTag(i);
						fl.setOnClickListener(onclickFilterApply);
						// Rechecked inside the posted run, so a flag change between posting and
						// running still stops the add.
						if (addEffectThumbsAsync) {
							ivFilterEffect.add(fl);
							layout.addView(child);
							// The cast requires ivThumb's parent in lay_thumb to be a FrameLayout.
							hsViewsFilterList.add((FrameLayout) iv.getParent());
							mGrabBottom1.addView(layout);
						}
					}
				});
			}
		}
	};

	/**
	 * Adds the unfiltered Original thumb at strip position 0, tagged 0.
	 */
	public void addDefaultThumb() {
		LinearLayout layout = new LinearLayout(getApplicationContext());
		layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
		layout.setGravity(Gravity.CENTER);
		int hslaypadding = (int) getResources().getDimension(R.dimen.effect_thumb_padding);
		int lhslaypadding = (int) getResources().getDimension(R.dimen.effect_thumb_paddingleft);
		layout.setPadding(lhslaypadding,hslaypadding,lhslaypadding,hslaypadding);
		View child = getLayoutInflater().inflate(R.layout.lay_thumb, null);
		LinearLayout fl = (LinearLayout) child.findViewById(R.id.llThumb);
		ImageView iv = (ImageView) child.findViewById(R.id.ivThumb);
		iv.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap4, 120, 120));
		TextView tvEffect = (TextView) child.findViewById(R.id.tvEffectName);
		tvEffect.setText("Original");
		tvEffect.setTextColor(Color.WHITE);
		// Tapping the image restores the unfiltered bitmap4; the container's shared listener skips
		// index 0, so it changes nothing for this thumb.
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGrabImg1.setImageDrawable(new BitmapDrawable(bitmap4));
			}
		});
		fl.setTag(0);
		fl.setOnClickListener(onclickFilterApply);
		ivFilterEffect.add(fl);
		layout.addView(child);
		hsViewsFilterList.add((FrameLayout) iv.getParent());
		mGrabBottom1.addView(layout);
	}

	/*To apply selected effects*/
	View.OnClickListener onclickFilterApply = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Finds the tapped container by identity, starting at 1 to skip Original; tapping the
			// 1977 thumb at index 1 selects fList entry 0. This loop's i shadows the thumb counter
			// field.
			for (int i = 1; i < ivFilterEffect.size(); i++) {
				if (v == ivFilterEffect.get(i)) {
					Const.filterIndex = i - 1;
					// Always filters from the unfiltered bitmap4, so a new choice replaces the
					// previous filter instead of stacking on it.
					Const.tempbitmap = bitmap4;
					mGpuImage.setFilter(fList.get(Const.filterIndex));
					mGpuImage.setImage(Const.tempbitmap);
					Const.tempbitmap = mGpuImage.getBitmapWithFilterApplied();
					Const.rotbitmap = Const.tempbitmap;
					mGrabImg1.setImageDrawable(new BitmapDrawable(Const.tempbitmap));
				}
			}
		}
	};

	/**
	 * Boxed Boolean that starts true and is unboxed in the start-up and effects checks.
	 */
	private Boolean flagForTheme = true;

}
