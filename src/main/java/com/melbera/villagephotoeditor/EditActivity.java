/*
 * Runs a photo editing screen built from one RelativeLayout: a background image view, a movable
 * foreground image, and sticker and text views added at run time. Camera and gallery picks go
 * through a permission request, then a chooser intent, then onActivityResult, which loads the
 * picture, may rotate it and scales it to 700 pixels on its longer side. Each added sticker or
 * text view gets a random positive id stored in stickerviewId, and removeBorder walks that list to
 * hide their controls before snapshots, saves and navigation. Saving writes the layout's drawing
 * cache as a JPEG to the public Pictures directory and asks the media scanner to index it, and
 * several actions also load an interstitial ad. The sts flag is shared by the two toolbar toggles
 * that switch between the sticker and background panels.
 */
package com.melbera.villagephotoeditor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melbera.villagephotoeditor.Constants.MultiTouchListener;
import com.melbera.villagephotoeditor.Sticker.AddTextDialog;
import com.melbera.villagephotoeditor.Sticker.Sticker2Activity;
import com.melbera.villagephotoeditor.Sticker.Sticker3Activity;
import com.melbera.villagephotoeditor.Sticker.Sticker4Activity;
import com.melbera.villagephotoeditor.Sticker.Sticker5Activity;
import com.melbera.villagephotoeditor.Sticker.Sticker6Activity;
import com.melbera.villagephotoeditor.Sticker.StickerImageView;
import com.melbera.villagephotoeditor.Sticker.StickerListActivity;
import com.melbera.villagephotoeditor.Sticker.StickerTextView;
import com.melbera.villagephotoeditor.util.RuntimeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

public class EditActivity extends Activity
{

    /**
     * Request code for the sticker picker activities started in btm_onclick; onActivityResult
     * tells it apart from GALLERY (1).
     */
    private static final int RE_STICKER = 5;
    /**
     * Screen size in pixels, filled in onCreate and again for each picked image; onActivityResult
     * only rotates images when these reach 720 by 1280.
     */
    static int mGrabwidth, mGrabheight;
    /**
     * The background image view. Being static, it holds the view from whichever instance ran
     * onCreate last.
     */
    public static ImageView mGrabImage = null;

    private ImageView mGrabCam, mGrabGalery;

    /**
     * Replaced by a new ad object on every ShowFullAds call.
     */
    private InterstitialAd mInterstitialAd;

    RelativeLayout stickbar;
    private StickerImageView sticker;
    LinearLayout mGrabbgs;
    /**
     * Latest background bitmap; it stays set when a later load fails, so the older picture is
     * shown again.
     */
    Bitmap mGrabBackgroundBmp;
    private ImageView mGrabNone, mGrabcolor;
    ImageView mGrabHome, mGrabImg1;
    private ImageView mTextfont;
    /**
     * Bitmap from the layout's drawing cache, taken during imgsave.
     */
    private Bitmap mGrabBmp1;
    private Matrix matrix;
    ImageView mGrabitem1, mGrabitem2, mGrabitem3, mGrabitem4, mGrabitem5, mGrabitem6, mGrabSave;

    HorizontalScrollView mGrablayout, mGrabstickrs;
    private Bundle bundle;
    /**
     * Callback handed to AddTextDialog: setTextview places the finished text on the canvas,
     * selectcolor opens a color picker and then reopens the text dialog.
     */
    public interface AddText {
        void setTextview(String text, int color, String font, String texture);

        void selectcolor(String text, String font);
    }

    private int mGrabAppWidth, mGrabAppHeight;
    ImageView mGrabshare, mGrabMoreImg, mGrabBackground, mVbgs;
    /**
     * Panel state shared by the more-button handler and bgs_onclick: 0 when both panels are
     * closed, 1 when the sticker or background panel is open.
     */
    private int sts = 0;
    /**
     * BGcolor is the color picker's starting color; BGcolor1 gets the picked color and is painted
     * by displayColor2.
     */
    int BGcolor = Color.YELLOW;
    int BGcolor1 = Color.YELLOW;
    /**
     * True for a gallery pick, false for a camera shot; gallery images are never rotated in
     * onActivityResult.
     */
    private boolean galleryphoto = false;
    /**
     * Absolute path of the most recent successful save.
     */
    String filesavepath = "";
    final Context context = this;
    /**
     * One request code serves both camera and gallery results; galleryphoto tells them apart.
     */
    private int GALLERY = 1;
    int text_id;
    int view_id;
    private int stickerId;
    /**
     * Ids of every sticker and text view added to mGrabRelimg, in the order added; removeBorder
     * looks each one up again.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<Integer>();

    private RelativeLayout mGrabRelimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen size is taken before the layout is inflated; it is later used only for the
        // rotation check.
        mGrabwidth = metrics.widthPixels;
        mGrabheight = metrics.heightPixels;
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.start);

        mGrabImg1 = (ImageView)findViewById(R.id.iv_back_img);
        mGrabImg1.setOnTouchListener(new MultiTouchListener());
        // Shows the bitmap held in the static Const field as the touch-movable foreground; the
        // share button overwrites the same field with a snapshot before leaving.
        mGrabImg1.setImageBitmap(Const.erase_bmp_view);

        mGrabRelimg = (RelativeLayout) findViewById(R.id.rlsave);
        stickbar = (RelativeLayout) findViewById(R.id.rlsave1);

        mGrabHome = (ImageView)findViewById(R.id.ivHome);
        mGrabbgs = (LinearLayout)findViewById(R.id.bgslayout);
        mGrabBackground = (ImageView)findViewById(R.id.ivBackground);
        mGrabImage = (ImageView)findViewById(R.id.iv_effect_img);
        mGrabNone = (ImageView)findViewById(R.id.ivNone);
        mGrabcolor = (ImageView)findViewById(R.id.ivcolor);
        mGrabGalery = (ImageView)findViewById(R.id.ivGallery);
        mGrabCam = (ImageView)findViewById(R.id.ivCam);
        mTextfont = (ImageView)findViewById(R.id.textfont);
        mGrabSave = (ImageView)findViewById(R.id.ivsave);
        mGrabshare=(ImageView)findViewById(R.id.ivshare);
        mGrabMoreImg = (ImageView)findViewById(R.id.ivmore);
        mVbgs = (ImageView)findViewById(R.id.ivbgs);
        mGrabitem1 = (ImageView)findViewById(R.id.sticker1);
        mGrabitem2 = (ImageView)findViewById(R.id.sticker2);
        mGrabitem3 = (ImageView)findViewById(R.id.sticker3);
        mGrabitem4 = (ImageView)findViewById(R.id.sticker4);
        mGrabitem5 = (ImageView)findViewById(R.id.sticker5);
        mGrabitem6 = (ImageView)findViewById(R.id.sticker6);
        mGrabstickrs = (HorizontalScrollView)findViewById(R.id.horizontalMenu);
        mGrablayout = (HorizontalScrollView)findViewById(R.id.horizontalScrollView1);
        // All panels start hidden, matching sts = 0, which both toggle handlers rely on for their
        // first click.
        mGrablayout.setVisibility(View.INVISIBLE);
        stickbar.setVisibility(View.INVISIBLE);
        mGrabbgs.setVisibility(View.INVISIBLE);
        mGrabstickrs.setVisibility(View.INVISIBLE);

        mGrabHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handlers call removeBorder first so no sticker is left showing its control
                // handles.
                removeBorder();

                Intent mI = new Intent(getApplicationContext(), SplashActivity.class);
                // CLEAR_TOP removes activities above an existing SplashActivity, and finish closes
                // this editor so back does not return to it.
                mI.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mI.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mI);
                finish();
            }
        });


        mGrabBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeBorder();
                dialogBgs();
            }
        });

        mGrabNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeBorder();
                // Uses the same none drawable as both image and background, which replaces a
                // picked photo or a solid color.
                mGrabBackgroundBmp = BitmapFactory.decodeResource(getResources(), R.drawable.none);
                mGrabImage.setImageBitmap(mGrabBackgroundBmp);
                mGrabImage.setBackgroundResource(R.drawable.none);
            }
        });

        mGrabCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeBorder();
                // The camera flow starts with permission request code 1; the chooser opens only
                // from onRequestPermissionsResult once the grant is confirmed.
                ActivityCompat.requestPermissions(EditActivity.this, new String[]{android.Manifest.permission.CAMERA}, 1);
            }
        });

        mGrabGalery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeBorder();
                // Request code 2 marks the gallery flow in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(EditActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
            }
        });

        mGrabcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                removeBorder();
                // Opens the background color picker without an alpha slider.
                openDialog2(false);
            }
        });

        mTextfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeBorder();
                // Opens the text dialog with empty text; the finished text comes back through
                // _addtext.setTextview.
                AddTextDialog addTextDialog = new AddTextDialog(EditActivity.this, "", _addtext);
                addTextDialog.show();
            }
        });

        mGrabSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeBorder();
                // The file is written before the ad is requested; imgsave's returned path is
                // dropped here.
                imgsave();
                ShowFullAds();
            }
        });

        mGrabshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeBorder();
                // The cache is read only while enabled, so the bitmap is taken from it before it
                // is disabled again.
                mGrabRelimg.setDrawingCacheEnabled(true);
                // The snapshot goes through the static Const field, the same one onCreate shows as
                // the foreground.
                Const.erase_bmp_view = Bitmap.createBitmap(mGrabRelimg.getDrawingCache());
                mGrabRelimg.setDrawingCacheEnabled(false);
                Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                startActivity(intent);
                // finish closes the editor, so returning from FilterActivity does not come back to
                // this instance.
                finish();
                ShowFullAds();
            }
        });

        mGrabMoreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeBorder();
                mGrabMoreImg.setBackgroundResource(R.drawable.bgstickers);
                mVbgs.setBackgroundResource(0);
                // Opens the sticker panel when both panels are closed (sts 0, stickers hidden) or
                // when the background panel is open (sts 1); otherwise the sticker panel is
                // already open and this click closes everything.
                if ((sts == 1 && mGrabbgs.getVisibility() == View.VISIBLE)||
                        (sts== 0 && mGrabstickrs.getVisibility() == View.INVISIBLE)) {
                    stickbar.setVisibility(View.VISIBLE);
                    mGrabstickrs.setVisibility(View.VISIBLE);
                    mGrabbgs.setVisibility(View.INVISIBLE);
                    mGrablayout.setVisibility(View.INVISIBLE);
                    sts = 1;

                } else {
                    stickbar.setVisibility(View.INVISIBLE);
                    mGrabstickrs.setVisibility(View.INVISIBLE);
                    mGrabMoreImg.setBackgroundResource(0);
                    mGrabbgs.setVisibility(View.INVISIBLE);
                    mGrablayout.setVisibility(View.INVISIBLE);
                    sts = 0;

                }


            }
        });
    }

    /**
     * Hides the control handles of every recorded sticker and text view. An id no longer in the
     * layout yields null, which fails both instanceof checks and is skipped.
     */
    private void removeBorder(){
        for(int i =0 ; i<stickerviewId.size();i++) {
            View view = mGrabRelimg.findViewById(stickerviewId.get(i));
            if (view instanceof StickerImageView) {
                final StickerImageView stickerView = (StickerImageView) view;
                stickerView.setControlItemsHidden(true);
            }
            if (view instanceof StickerTextView){
                final StickerTextView stickerView = (StickerTextView) view;
                stickerView.setControlItemsHidden(true);
            }
        }
    }
    /**
     * Receives the results of AddTextDialog; each dialog is built with this same instance.
     */
    AddText _addtext = new AddText() {
        @Override
        public void setTextview(String _text, int _color, String font, String texture) {

            StickerTextView tv = new StickerTextView(EditActivity.this);
            tv.setText(_text);
            // Borders of existing stickers are hidden before the new text view is added.
            removeBorder();
            mGrabRelimg.addView(tv);
            tv.setColor(_color);
            tv.setFont(font);
            // Random id so that removeBorder can find this view again; for example -5 becomes -5 -
            // (-10) = 5.
            Random r = new Random();
            text_id = r.nextInt();
            // keep the view id positive
            if (text_id < 0) {
                text_id = text_id - (text_id * 2);
            }
            tv.setId(text_id);
            // Recording the id is what lets removeBorder reach this text view later.
            stickerviewId.add(text_id);
        }

        @Override
        public void selectcolor(final String _text, final String font) {
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditActivity.this,
                    0xFF4488CC, new AmbilWarnaDialog.OnAmbilWarnaListener() {


                @Override
                public void onCancel(AmbilWarnaDialog dialog) {
                    AddTextDialog addTextDialog = new AddTextDialog(EditActivity.this, EditActivity.this._addtext, 0xFF4488CC, _text, font);
                    addTextDialog.show();
                }

                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
                    AddTextDialog addTextDialog = new AddTextDialog(EditActivity.this, EditActivity.this._addtext, color, _text, font);
                    addTextDialog.show();
                }
            });
            dialog.show();
        }
    };

    /**
     * Picker for the background color; OK stores the color and paints it, cancel only shows a
     * toast and leaves the background as it was.
     */
    void openDialog2(boolean supportsAlpha)
    {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, BGcolor, supportsAlpha,
                new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int colorg) {
                        BGcolor1 = colorg;
                        displayColor2();
                    }
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        Toast.makeText(getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
                    }
                });
        dialog.show();
    }

    /**
     * Clears the image resource and bitmap so the view's solid background color is what shows.
     */
    void  displayColor2()
    {


        mGrabImage.setImageResource(0);
        mGrabImage.setImageBitmap(null);
        mGrabImage.setBackgroundColor(BGcolor1);

    }

    /**
     * Opens the background list with a plain startActivity, so no result comes back to
     * onActivityResult.
     */
    private void dialogBgs() {
        Intent intent = new Intent(getApplicationContext(), MybgActivity.class);
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a positive check from RuntimeUtil opens a picker; a denied request ends here with
        // nothing opened.
        if(requestCode == 1 ) {
            if (RuntimeUtil.verifyPermissions(EditActivity.this, grantResults)) {
                onCamera(mGrabCam);
                return;
            }
        } else if (requestCode == 2) {
            if (RuntimeUtil.verifyPermissions(EditActivity.this, getWindow().getDecorView(), grantResults)) {
                onGallery(mGrabGalery);
            }
        }
    }


        /**
         * Camera path: marks the pick as a camera shot and starts the capture chooser under the
         * shared GALLERY code.
         */
        public void onCamera(View view) {
            galleryphoto = false;

                startActivityForResult(getPickImageChooserIntent(), GALLERY);
        }




    /**
     * Gallery path: marks the pick as a gallery image, which later skips rotation.
     */
    public void onGallery(View view) {
        galleryphoto = true;
            startActivityForResult(getPickImageChooserIntentgallery(), GALLERY);
    }


    /**
     * Builds a chooser over every activity that resolves ACTION_GET_CONTENT for images, each
     * wrapped as an explicit intent for that component.
     */
    public Intent getPickImageChooserIntentgallery() {
        getCaptureImageOutputUri();
        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo res : listCam) {
            Intent intent2 = new Intent(intent);
            intent2.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent2.setPackage(res.activityInfo.packageName);
            allIntents.add(intent2);
        }
        // As with the camera chooser, without an ACTION_GET_CONTENT handler the plain intent is
        // the chooser's target, and the chooser says that no app can do it.
        Intent mainIntent = allIntents.isEmpty() ? intent : allIntents.get(allIntents.size() - 1);
        // The system documents UI, when it is among the handlers, is made the main chooser target
        // instead of the last match.
        for (Intent intent22 : allIntents) {
            if (intent22.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent22;
                break;
            }
        }
        // The main target is taken out of the list so the chooser does not show it twice; with an
        // empty list this changes nothing.
        allIntents.remove(mainIntent);
        Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
        return chooserIntent;
    }


    /**
     * Builds a chooser over every camera app that handles ACTION_IMAGE_CAPTURE, each told to write
     * into the fixed cache file.
     */
    public Intent getPickImageChooserIntent() {
        Uri outputFileUri = getCaptureImageOutputUri();
        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            Intent intent2 = new Intent(captureIntent);
            intent2.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent2.setPackage(res.activityInfo.packageName);
            if (outputFileUri != null) {
                // The camera writes the full-size image to this file rather than returning a
                // thumbnail; other apps get it as a content URI.
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(outputFileUri.getPath())));
            }
            allIntents.add(intent2);
        }
        // Without an activity that handles ACTION_IMAGE_CAPTURE the plain capture intent is the
        // chooser's target. The last match is the default unless the documents UI is found.
        Intent mainIntent = allIntents.isEmpty() ? captureIntent : allIntents.get(allIntents.size() - 1);
        for (Intent intent22 : allIntents) {
            if (intent22.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent22;
                break;
            }
        }
        // The main target is removed so it is not offered a second time among the extra intents.
        allIntents.remove(mainIntent);
        Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");
        // The chooser shows these extra intents alongside the main one.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
        return chooserIntent;
    }


    /**
     * Returns a file URI for one fixed name in the external cache directory, or null when that
     * directory is unavailable. Every call gives the same path, which is how the camera's output
     * is found after the result.
     */
    private Uri getCaptureImageOutputUri() {
        Uri outputFileUri = null;
        File cacheDir = getExternalCacheDir();
        if (cacheDir != null) {
            outputFileUri = Uri.fromFile(new File(cacheDir.getPath(), " img.jpg"));
        }
        return outputFileUri;
    }


    /**
     * Treats the result as a camera shot when there is no data URI, or when the action is
     * ACTION_IMAGE_CAPTURE, and then returns the cache file URI. A gallery result with a content
     * URI and no action returns that content URI.
     */
    public Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }



    /**
     * Has the View-parameter signature used by layout click handlers and simply forwards to
     * onBackPressed.
     */
    public void BackPressed(View view) {
        onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers do nothing, so the current background stays.
        if (resultCode == RESULT_OK) {

            if (requestCode == GALLERY) {
                Uri myuri = getPickImageResultUri(data);
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                mGrabwidth = metrics.widthPixels;
                mGrabheight = metrics.heightPixels;
                // Orientation is read from the URI path as a file; see getOrientation.
                int orientation = getOrientation(myuri);
                matrix = new Matrix();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), myuri);
                    mGrabAppWidth = bitmap.getWidth();
                    mGrabAppHeight = bitmap.getHeight();
                    // Rotation applies only on screens at least 720 by 1280 and only to camera
                    // shots. A 4000 by 3000 camera photo gives orientation 1 and is turned 90
                    // degrees to 3000 by 4000; gallery images and portrait shots keep rotation 0.
                    if (mGrabwidth >= 720 && mGrabheight >= 1280) {
                        if (galleryphoto) {
                            matrix.postRotate(0);
                        } else if (orientation == 1) {
                            matrix.postRotate(90);
                        } else {
                            matrix.postRotate(0);
                        }
                    }
                    // Copied to a mutable ARGB_8888 bitmap before resizing. If getBitmap throws,
                    // mGrabBackgroundBmp keeps its previous value and that older image is shown
                    // again below.
                    mGrabBackgroundBmp = Bitmap.createBitmap(bitmap, 0, 0, mGrabAppWidth, mGrabAppHeight, matrix, false).copy(Bitmap.Config.ARGB_8888, true);
                    // Scales so the longer side is 700 pixels, for example 3000 by 4000 becomes
                    // 525 by 700.
                    mGrabBackgroundBmp = getResizedBitmap(mGrabBackgroundBmp, 700);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Image is not selected ", Toast.LENGTH_SHORT).show();
                }
                // Runs after a failed load too, so the previous background, or null, is shown.
                mGrabImage.setImageBitmap(mGrabBackgroundBmp);
            }  else if (requestCode == RE_STICKER) {
                removeBorder();
                sticker = new StickerImageView(this);
                // The picker returns a drawable resource id under "stickerID", which becomes the
                // sticker image.
                bundle = data.getExtras();
                stickerId = bundle.getInt("stickerID");
                sticker.setImageResource(stickerId);
                Random r = new Random();
                // Same positive-id rule as for text views, so removeBorder can find this sticker.
                view_id = r.nextInt();
                // keep the view id positive
                if(view_id<0){
                    view_id = view_id-(view_id*2);
                }
                sticker.setId(view_id);
                stickerviewId.add(view_id);
                // Tapping a sticker shows its controls again after removeBorder has hidden them.
                sticker.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((StickerImageView) v).setControlItemsHidden(false);
                    }
                });
                // Adding it to mGrabRelimg puts it in saved and shared snapshots and in the layout
                // removeBorder searches.
                mGrabRelimg.addView(sticker);
            }
        }
    }

    /**
     * Keeps the aspect ratio and sets the longer side to maxSize, scaling up as well as down. With
     * 700: 4000 by 3000 (ratio 1.33) gives 700 by 525; 350 by 200 gives 700 by 400; a square image
     * takes the else branch and becomes 700 by 700.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Decodes only the bounds of the file at the URI's path and returns 2 when it is taller than
     * wide, else 1. When decoding fails, BitmapFactory sets outWidth and outHeight to -1, so the
     * result is 1; an exception also yields 1.
     */
    private int getOrientation(Uri imageUri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(new File(imageUri.getPath()).getAbsolutePath(), options);
            if (options.outHeight > options.outWidth) {
                return 2;
            }
            return 1;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Toggles the background panel: opens it when both panels are closed or the sticker panel is
     * open, otherwise closes everything and sets sts back to 0.
     */
    public void bgs_onclick(View view)
    {
        mVbgs.setBackgroundResource(R.drawable.bgstickers);
        mGrabMoreImg.setBackgroundResource(0);
        if ((sts == 0 && mGrabbgs.getVisibility() == View.INVISIBLE)||(sts == 1 &&  mGrabstickrs.getVisibility()==View.VISIBLE)) {
            stickbar.setVisibility(View.VISIBLE);
            mGrabstickrs.setVisibility(View.INVISIBLE);
            mGrabbgs.setVisibility(View.VISIBLE);
            mGrablayout.setVisibility(View.INVISIBLE);
            sts = 1;
        } else {
            stickbar.setVisibility(View.INVISIBLE);
            mGrabstickrs.setVisibility(View.INVISIBLE);
            mGrabbgs.setVisibility(View.INVISIBLE);
            mVbgs.setBackgroundResource(0);
            mGrablayout.setVisibility(View.INVISIBLE);

            sts = 0;
        }
    }

    /**
     * Mirrors the foreground left to right by scaling x by -1; the cast requires the view's
     * drawable to be a BitmapDrawable.
     */
    public void onClickFaceFlip(View v) {

        Matrix flipMatrix = new Matrix();
        flipMatrix.postScale(-1f, 1f);
        // Reads the current bitmap, so each tap flips the previous result and two taps restore the
        // original view.
        Bitmap bitmap = ((BitmapDrawable) mGrabImg1.getDrawable()).getBitmap();
        Bitmap flip2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flipMatrix, true);
        mGrabImg1.setImageBitmap(flip2);
    }



    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        finish();
    }




    //======================= Save Result
    public String imgsave() {
        // Hides sticker handles first so they do not appear in the saved picture. Returns the
        // saved file's absolute path, or null when the stream fails or the directory cannot be
        // created.
        removeBorder();
        String photoname = "IMG_";
        String filepath1 = null;

        mGrabRelimg.setDrawingCacheEnabled(true);
        // Target folder named by AppUtility.photodir under the public Pictures directory; a new
        // folder is created first, and if mkdirs fails only a log line is written.
        File myfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtility.photodir);

        if (!myfile.exists()) {
            if (!myfile.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");

            } else {
                File mediaFile = null;

                // File name is IMG_ plus a timestamp to the second, so two saves within one second
                // write to the same file and the second replaces the first.
                mediaFile = new File(myfile.getPath() + File.separator
                        + photoname + new SimpleDateFormat("yyyyMMdd_HHmmss")
                        .format(new Date()) + ".jpg");


                Log.e("PATH", mediaFile.getAbsolutePath());

                mGrabRelimg.setDrawingCacheEnabled(true);
                mGrabBmp1 = mGrabRelimg.getDrawingCache();

                try {
                    FileOutputStream fos = new FileOutputStream(mediaFile);
                    // The cache bitmap is compressed at full JPEG quality before the cache is
                    // disabled, since disabling it can release that bitmap.
                    mGrabBmp1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    mGrabRelimg.setDrawingCacheEnabled(false);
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
                // Path recorded only after a successful write, so a failure leaves the previous
                // path in place.
                filesavepath = mediaFile.getAbsolutePath();

                // Asks the media scanner to index the new file so gallery apps can list it; the
                // callback only logs the result.
                MediaScannerConnection.scanFile(context,
                        new String[]{mediaFile.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });

                filepath1 = mediaFile.getAbsolutePath();
            }

        } else {
            // Same steps as the branch above, for a folder that already exists.
            File mediaFile = null;

            mediaFile = new File(myfile.getPath() + File.separator
                    + photoname
                    + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                    + ".jpg");

            Log.e("PATH", mediaFile.getAbsolutePath());

            mGrabRelimg.setDrawingCacheEnabled(true);
            mGrabBmp1 = mGrabRelimg.getDrawingCache();

            try {
                FileOutputStream fos = new FileOutputStream(mediaFile);
                mGrabBmp1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                mGrabRelimg.setDrawingCacheEnabled(false);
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

            filesavepath = mediaFile.getAbsolutePath();
            MediaScannerConnection.scanFile(context,
                    new String[]{mediaFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });

            filepath1 = mediaFile.getAbsolutePath();

        }
        return filepath1;
    }




    /**
     * Each of the six sticker buttons opens its own picker activity under RE_STICKER; the chosen
     * sticker arrives in onActivityResult.
     */
    public void btm_onclick(View view)
    {
        if (view.getId() == R.id.sticker1) {
            removeBorder();
            Intent intent = new Intent(this, StickerListActivity.class);
            startActivityForResult(intent, RE_STICKER);
            ShowFullAds();
        }

        if (view.getId() == R.id.sticker2)
        {
            removeBorder();
            Intent intent = new Intent(this,Sticker2Activity.class);
            startActivityForResult(intent, RE_STICKER);
            ShowFullAds();
        }

        if (view.getId() == R.id.sticker3)
        {

            removeBorder();
            Intent intent = new Intent(this,Sticker3Activity.class);
            startActivityForResult(intent, RE_STICKER);
            ShowFullAds();
        }

        if (view.getId() == R.id.sticker4)
        {
            removeBorder();
            Intent intent = new Intent(this,Sticker4Activity.class);
            startActivityForResult(intent, RE_STICKER);
            ShowFullAds();
        }

        if (view.getId() == R.id.sticker5)
        {
            removeBorder();
            Intent intent = new Intent(this, Sticker5Activity.class);
            startActivityForResult(intent, RE_STICKER);
            ShowFullAds();
        }

        if (view.getId() == R.id.sticker6)
        {

            removeBorder();
            Intent intent = new Intent(this,Sticker6Activity.class);
            startActivityForResult(intent, RE_STICKER);
            ShowFullAds();
        }
    }

    /**
     * Builds and loads a new interstitial on every call; the listener shows it once it has loaded,
     * so the ad appears after the triggering action has already run.
     */
    public void ShowFullAds()
    {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Extra.Interstitial);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                showInterstitial();
            }
        });
    }
    private void showInterstitial()
    {
        // Shows the ad only when it reports as loaded; otherwise the call does nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
