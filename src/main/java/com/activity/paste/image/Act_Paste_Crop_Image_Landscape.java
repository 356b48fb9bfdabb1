/*
 * Runs a landscape editing screen: a CropImageView sits in the photo-sorter area over a background
 * image, and toolbar buttons open dialogs for stickers, text styling and saved crops, or toggle a
 * strip of background choices. The adapters in those dialogs get this activity as their
 * ColorFontCallback, so a tap comes back through onColorPicked, onFontPicked, onBackgroundPicked
 * or onStickerPicked, which apply it to the text dialog's edit text or to the crop view. onCreate
 * must run first, since it builds the views and the interstitial ad that the other methods use.
 * editText and opacityBar are set only in showTextDialog, so the color, font and background
 * callbacks rely on that dialog having been opened. Each dialog gets its own banner ad, which the
 * activity pauses, resumes and destroys along with its own lifecycle.
 */
package com.activity.paste.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.activity.save.image.AppConfig;
import com.activity.save.image.SavedImageAdapter;
import com.activity.save.image.SavedImageItem;
import com.library.photosorter.view.CropImageView;
import unique.waterfall.photoeditor.photoframe.AppResources;
import unique.waterfall.photoeditor.photoframe.R;
import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class Act_Paste_Crop_Image_Landscape extends Activity implements ColorFontCallback {
    GridView backgroundColorGrid;
    LinearLayout backgroundColorLayout;
    /**
     * Current background color of the edit text, where 0 means transparent; set only by
     * onBackgroundPicked.
     */
    int backgroundColor;
    BackgroundAdapter backgroundAdapter;
    HorizontalScrollView backgroundScroll;
    GridView fontGrid;
    FontAdapter fontAdapter;
    private ImageButton galleryButton;
    private ImageButton backgroundButton1;
    private ImageButton backgroundButton2;
    private ImageButton backgroundButton3;
    private ImageButton backgroundButton4;
    private ImageButton backgroundButton5;
    private ImageButton backgroundButton6;
    private ImageButton backgroundButton7;
    private ImageButton backgroundButton8;
    private ImageButton backgroundButton9;
    private ImageButton backgroundButton10;
    private SimpleDateFormat dateFormat;
    private SavedImageAdapter savedAdapter;
    private GridView savedImageGrid;
    private TextView titleText;
    private Dialog stickerDialog;
    private GridView stickerGrid;
    private StickerAdapter stickerAdapter;
    ImageView alignIcon;
    Class_Edit_Text editText;
    ImageView fontIcon;
    /**
     * Asset paths shown by FontAdapter; onFontPicked loads the chosen one with
     * Typeface.createFromAsset, so each entry must match an asset exactly, including the case of
     * the extension.
     */
    String[] fontFiles = {"fonts/text_type_face_1.ttf", "fonts/text_type_face_2.ttf", "fonts/text_type_face_3.TTF", "fonts/text_type_face_4.ttf", "fonts/text_type_face_5.ttf", "fonts/text_type_face_6.ttf", "fonts/text_type_face_7.ttf", "fonts/text_type_face_8.ttf", "fonts/text_type_face_9.TTF", "fonts/text_type_face_10.ttf", "fonts/text_type_face_11.ttf", "fonts/text_type_face_12.ttf", "fonts/text_type_face_13.ttf", "fonts/text_type_face_14.TTF", "fonts/text_type_face_15.ttf"};
    ImageView colorBgIcon;
    ImageView colorIcon;
    ImageView doneIcon;
    private InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    ImageView keyboardIcon;
    /**
     * Rebuilt as a new list on every call to showSavedDialog.
     */
    ArrayList savedImages;
    /**
     * Editor for the private "myshare" preferences, created in onCreate.
     */
    SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    private AdView bannerAdSticker;
    private AdView bannerAdSaved;
    Dialog savedDialog;
    Dialog textDialog;
    PhotoFilterHelper stickerHelper;
    private SeekBar opacityBar;
    GridView textColorGrid;
    ImageView backgroundImage;
    private RelativeLayout photoSorterLayout;
    /**
     * Built in code instead of inflated, and added as the only child of photoSorterLayout in
     * onCreate.
     */
    CropImageView cropView;
    RelativeLayout saveLayout;
    int scale = 1;
    private RelativeLayout cropButtonLayout;
    private RelativeLayout backButtonLayout;
    private RelativeLayout textButtonLayout;
    private RelativeLayout stickerButtonLayout;
    private RelativeLayout deleteButtonLayout;
    private RelativeLayout savedButtonLayout;


    /**
     * Draws a view into a new ARGB_8888 bitmap. A view with no measured height is first measured
     * as wrap-content both ways and laid out at the origin. Otherwise it keeps its current
     * size and bounds. createBitmap throws if the resulting width or height is zero.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap;
        if (view.getMeasuredHeight() <= 0) {
            view.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            view.layout(0, 0, view.getMeasuredWidth()
                    , view.getMeasuredHeight());
            view.draw(new Canvas(bitmap));
        } else {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /**
     * The view must be attached to a window, or it has no token to hide the keyboard from.
     */
    public static void hideKeyboard(Context ctx, View view) {
        ((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    void saveAsync(Bitmap btmp) {
        // The bitmap is handed to SaveImageTask, with this activity passed as both of its first
        // two arguments; execute starts the task.
        new SaveImageTask(this, this, btmp).execute();
    }

    /**
     * Draws layoutForSave at its current size, so it must already be laid out: a zero width or
     * height makes createBitmap throw. The three lookups all return the same view.
     */
    final Bitmap captureLayout() {
        Bitmap ret = Bitmap.createBitmap(findViewById(R.id.layoutForSave).getWidth(), findViewById(R.id.layoutForSave).getHeight(), Bitmap.Config.ARGB_8888);
        findViewById(R.id.layoutForSave).draw(new Canvas(ret));
        return ret;
    }

    /**
     * An ad is shown only if one is already loaded; otherwise a load starts and nothing is shown
     * on this call.
     */
    final void showInterstitial() {
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    /**
     * Assumes interstitialAd is not null; onCreate creates it before the first call, and the
     * request is tagged for child-directed treatment.
     */
    final void loadInterstitial() {
        if (!this.interstitialAd.isLoaded()) {
            this.interstitialAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
        }
    }

    /**
     * Every call builds a fresh fullscreen dialog, so nothing set on a dialog from an earlier call
     * carries over.
     */
    protected void showStickerDialog() {
        this.stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.stickerDialog.setContentView(R.layout.class_paste_image_sticker_landscape);
        this.stickerDialog.setCancelable(true);
        this.stickerDialog.setCanceledOnTouchOutside(true);
        // The field is about to point at the new dialog's banner, so the old banner is destroyed
        // first or it could no longer be reached to destroy.
        if (this.bannerAdSticker != null) this.bannerAdSticker.destroy();
        // Any exception from the ad setup is swallowed, so the sticker grid still appears without
        // a banner.
        try {
            if (AppConfig.isOnline(getApplicationContext())) {
                this.bannerAdSticker = (AdView) this.stickerDialog.findViewById(R.id.bannerAds2);
                this.bannerAdSticker.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();
                this.bannerAdSticker.loadAd(adRequest);
            } else {
                this.bannerAdSticker = (AdView) this.stickerDialog.findViewById(R.id.bannerAds2);
                // With ads off, the banner is set GONE and given zero height so it takes no
                // space in the layout.
                this.bannerAdSticker.setVisibility(View.GONE);
                this.bannerAdSticker.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }
        this.stickerGrid = (GridView) this.stickerDialog.findViewById(R.id.gvSticker);
        // The adapter gets this activity as its callback, so tapping a sticker calls
        // onStickerPicked.
        this.stickerAdapter = new StickerAdapter(this, R.layout.class_sticker, AppResources.stickers, this);
        this.stickerGrid.setAdapter(this.stickerAdapter);
        this.stickerDialog.show();
    }

    @Override
    public void onColorPicked(int pickedColor) {
        // #123123 is the palette entry that opens the custom color picker
        if (Color.parseColor("#123123") == pickedColor) {
            // The custom picker opens with red as its starting color; LandscapeColorPickListener
            // takes the chosen color.
            new AmbilWarnaDialog(this, Color.RED, true, new LandscapeColorPickListener(this)).show();
        } else {
            // editText exists only after showTextDialog has run.
            this.editText.setTextColor(pickedColor);
        }
    }

    @Override
    public void onFontPicked(Object font) {
        // font.toString() must be an asset path such as one of fontFiles; createFromAsset throws
        // if no asset has that path.
        this.editText.setTypeface(Typeface.createFromAsset(getAssets(), font.toString()));
    }

    /**
     * Writes to <external storage>/DCIM/<app_name>/saved/<AppConfig.fileName>.png and creates the
     * folders if needed. It returns false on an IOException, FileNotFoundException included.
     */
    public boolean saveBitmapToFile(String folder, int quality, Bitmap bitmap) {
        // Builds the target folder from the external storage root and the app_name string.
        String targetPath = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name) + "/" + "saved" + "/";
        File targetDirectory = new File(targetPath);
        boolean saved = true;
        FileOutputStream outputStream = null;
        try {
            if (!targetDirectory.exists()) {
                // mkdirs creates every missing parent folder.
                targetDirectory.mkdirs();
            }
            // The PNG is first compressed into memory and then written to the file in one write.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The media scan broadcast is sent once the file is written.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Because the name comes only from AppConfig.fileName, a file already there under that
            // name is overwritten: FileOutputStream truncates it.
            File file = new File(targetPath, AppConfig.fileName + ".png");
            mediaScanIntent.setData(Uri.fromFile(file));
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            outputStream.write(bos.toByteArray());
            outputStream.close();
            sendBroadcast(mediaScanIntent);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            saved = false;
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        } finally {
            // Closing an already closed stream does nothing; this close matters only when an
            // exception skipped the one in the try block.
            try { if (outputStream != null) outputStream.close(); } catch (IOException e) { }
        }
        return saved;
    }

    @SuppressLint("SimpleDateFormat")
    protected void showSavedDialog() {
        this.savedDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.savedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.savedDialog.setContentView(R.layout.act_saved2);
        // The old banner is destroyed before its field is replaced with the new dialog's banner.
        if (this.bannerAdSaved != null) this.bannerAdSaved.destroy();
        try {
            if (AppConfig.isOnline(getApplicationContext())) {
                this.bannerAdSaved = (AdView) this.savedDialog.findViewById(R.id.bannerAds2);
                this.bannerAdSaved.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();
                this.bannerAdSaved.loadAd(adRequest);
            } else {
                this.bannerAdSaved = (AdView) this.savedDialog.findViewById(R.id.bannerAds2);
                this.bannerAdSaved.setVisibility(View.GONE);
                this.bannerAdSaved.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }
        this.savedImages = new ArrayList();
        // Formats modification times as an abbreviated month, the day, and 12-hour time with an AM
        // or PM marker.
        this.dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
        this.titleText = (TextView) this.savedDialog.findViewById(R.id.txtDisplayShowImage1);
        this.titleText.setText("Croped Images");
        // Lists the DCIM/<app_name>/ folder itself, keeping only files accepted by
        // ImageFileFilter.
        File directory = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name) + "/");
        if (directory.exists()) {
            File[] files = directory.listFiles(new ImageFileFilter(this));
            // listFiles returns null on an I/O error or when the path is not a folder; an empty
            // array keeps the sort and loop working.
            if (files == null) files = new File[0];
            // The display order comes entirely from FileDateComparator.
            Arrays.sort(files, new FileDateComparator(this));
            for (int i = 0; i < files.length; i++) {
                this.savedImages.add(new SavedImageItem(this.dateFormat.format(new Date(files[i].lastModified())), files[i].getAbsolutePath()));
            }
        }
        this.savedImageGrid = (GridView) this.savedDialog.findViewById(R.id.gvDisplayShowImage);
        TextView imgNotFound = (TextView) this.savedDialog.findViewById(R.id.txtDisplayShowImage2);
        // With no files found the grid is hidden and the not-found text is shown instead.
        if (this.savedImages.size() > 0) {
            imgNotFound.setVisibility(View.GONE);
            this.savedAdapter = new SavedImageAdapter(this, R.layout.class_grid_view, this.savedImages);
            this.savedImageGrid.setAdapter(this.savedAdapter);
            this.savedImageGrid.setOnItemClickListener(new LandscapeSavedImageClickListener(this));
            // setItems is called again with the same list the adapter was built with.
            this.savedAdapter.setItems(this.savedImages);
        } else {
            this.savedImageGrid.setVisibility(View.GONE);
            imgNotFound.setVisibility(View.VISIBLE);
        }
        this.savedDialog.show();
    }

    @Override
    public void onBackgroundPicked(int pickedColor) {
        // #f2f1f0 opens the custom color picker, #123123 clears the background
        if (Color.parseColor("#f2f1f0") == pickedColor) {
            new AmbilWarnaDialog(this, Color.RED, true, new LandscapeBackgroundColorPickListener(this)).show();
        } else if (Color.parseColor("#123123") == pickedColor) {
            // 0 is fully transparent, which removes the background.
            this.backgroundColor = 0;
            this.editText.setBackgroundColor(0);
        } else {
            this.backgroundColor = pickedColor;
            this.editText.setBackgroundColor(pickedColor);
        }
        // Each pick resets the opacity bar to 255, and setProgress fires the bar's listener when
        // the value changes; opacityBar exists only after showTextDialog.
        this.opacityBar.setProgress(255);
    }

    protected void initBackgroundButtons() {
        // Each call flips the strip between shown and hidden.
        if (this.backgroundScroll.getVisibility() == View.VISIBLE) {
            this.backgroundScroll.setVisibility(View.GONE);
        } else {
            this.backgroundScroll.setVisibility(View.VISIBLE);
        }
        // The buttons are looked up and given new listeners on every call, which replaces any
        // listeners set by an earlier call.
        this.galleryButton = (ImageButton) findViewById(R.id.ibGallery);
        this.backgroundButton1 = (ImageButton) findViewById(R.id.ibBackGround1);
        this.backgroundButton2 = (ImageButton) findViewById(R.id.ibBackGround2);
        this.backgroundButton3 = (ImageButton) findViewById(R.id.ibBackGround3);
        this.backgroundButton4 = (ImageButton) findViewById(R.id.ibBackGround4);
        this.backgroundButton5 = (ImageButton) findViewById(R.id.ibBackGround5);
        this.backgroundButton6 = (ImageButton) findViewById(R.id.ibBackGround6);
        this.backgroundButton7 = (ImageButton) findViewById(R.id.ibBackGround7);
        this.backgroundButton8 = (ImageButton) findViewById(R.id.ibBackGround8);
        this.backgroundButton9 = (ImageButton) findViewById(R.id.ibBackGround9);
        this.backgroundButton10 = (ImageButton) findViewById(R.id.ibBackGround10);
        this.galleryButton.setOnClickListener(new LandscapeGalleryClickListener(this));
        // The saved-crops button is looked up directly and not kept in a field.
        findViewById(R.id.ibCropedImages).setOnClickListener(new LandscapeCropedImagesClickListener(this));
        this.backgroundButton1.setOnClickListener(new LandscapeBackgroundClickListener1(this));
        this.backgroundButton2.setOnClickListener(new LandscapeBackgroundClickListener2(this));
        this.backgroundButton3.setOnClickListener(new LandscapeBackgroundClickListener3(this));
        this.backgroundButton4.setOnClickListener(new LandscapeBackgroundClickListener4(this));
        this.backgroundButton5.setOnClickListener(new LandscapeBackgroundClickListener5(this));
        this.backgroundButton6.setOnClickListener(new LandscapeBackgroundClickListener6(this));
        this.backgroundButton7.setOnClickListener(new LandscapeBackgroundClickListener7(this));
        this.backgroundButton8.setOnClickListener(new LandscapeBackgroundClickListener8(this));
        this.backgroundButton9.setOnClickListener(new LandscapeBackgroundClickListener9(this));
        this.backgroundButton10.setOnClickListener(new LandscapeBackgroundClickListener10(this));
    }

    @Override
    public void onStickerPicked(int resource) {
        // Decodes the sticker at full resource size and adds it at the screen center from
        // AppConfig; for a 1280 by 720 screen that is (640, 360).
        this.cropView.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), resource)), AppConfig.screenWidth / 2, AppConfig.screenHeight / 2);
        // stickerDialog must not be null here, which holds once showStickerDialog has run; it is
        // dismissed only while showing.
        if (this.stickerDialog.isShowing()) {
            this.stickerDialog.dismiss();
        }
    }

    protected void showTextDialog() {
        this.textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.textDialog.setContentView(R.layout.class_paste_image_font_landscape);
        ((RelativeLayout) this.textDialog.findViewById(R.id.textRelative)).getLayoutParams().height = AppConfig.screenHeight / 2;
        this.keyboardIcon = (ImageView) this.textDialog.findViewById(R.id.textDialogKeyboard);
        this.fontIcon = (ImageView) this.textDialog.findViewById(R.id.textDialogFont);
        this.colorIcon = (ImageView) this.textDialog.findViewById(R.id.textDialogColor);
        this.colorBgIcon = (ImageView) this.textDialog.findViewById(R.id.textDialogColorBG);
        this.alignIcon = (ImageView) this.textDialog.findViewById(R.id.textDialogAlign);
        this.doneIcon = (ImageView) this.textDialog.findViewById(R.id.textDialogDone);
        this.editText = (Class_Edit_Text) this.textDialog.findViewById(R.id.myEditText);
        this.fontGrid = (GridView) this.textDialog.findViewById(R.id.gvText1);
        this.textColorGrid = (GridView) this.textDialog.findViewById(R.id.gvText2);
        this.backgroundColorGrid = (GridView) this.textDialog.findViewById(R.id.gvText3);
        this.backgroundColorLayout = (LinearLayout) this.textDialog.findViewById(R.id.linearText3);
        this.opacityBar = (SeekBar) this.textDialog.findViewById(R.id.seekBarText);
        this.editText.setGravity(Gravity.CENTER);
        // All three adapters get this activity as their callback, so picks come back to
        // onFontPicked, onColorPicked and onBackgroundPicked.
        this.fontAdapter = new FontAdapter(this, this.fontFiles, this);
        this.fontGrid.setAdapter(this.fontAdapter);
        this.textColorGrid.setAdapter(new ColorAdapter(this, this));
        this.backgroundAdapter = new BackgroundAdapter(this, this);
        this.backgroundColorGrid.setAdapter(this.backgroundAdapter);
        // The opacity listener is attached before the first background pick, so the reset in
        // onBackgroundPicked reaches it.
        this.opacityBar.setOnSeekBarChangeListener(new LandscapeOpacityChangeListener(this));
        this.doneIcon.setOnClickListener(new LandscapeDoneClickListener(this));
        this.colorBgIcon.setOnClickListener(new LandscapeBackgroundColorClickListener(this));
        this.alignIcon.setOnClickListener(new LandscapeAlignClickListener(this));
        this.colorIcon.setOnClickListener(new LandscapeColorClickListener(this));
        this.fontIcon.setOnClickListener(new LandscapeFontClickListener(this));
        this.keyboardIcon.setOnClickListener(new LandscapeKeyboardClickListener(this));
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        this.textDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 108 with non-null data is handled; the result code is not checked, and the
        // image comes from AppConfig.cropBitmap rather than from the intent.
        if (requestCode == 108 && data != null) {
            try {
                // The background strip is hidden before the new image is shown.
                this.backgroundScroll.setVisibility(View.GONE);
                this.backgroundImage.setImageBitmap(AppConfig.cropBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_paste_image_landscape);
        // The preferences and their editor are private to this app and shared under the name
        // "myshare".
        this.prefs = getSharedPreferences("myshare", MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ads_int));
        this.interstitialAd.setAdListener(new LandscapeInterstitialAdListener(this));
        // Starting the load here gives showInterstitial a chance to find a loaded ad later.
        loadInterstitial();
        this.saveLayout = (RelativeLayout) findViewById(R.id.layoutForSave);
        this.photoSorterLayout = (RelativeLayout) findViewById(R.id.relPhotoSorterView);
        this.backgroundImage = (ImageView) findViewById(R.id.imgBackGround);
        // Starts with a default landscape background until a crop result replaces it.
        this.backgroundImage.setImageResource(R.drawable.big_bg_landscape_1_1);
        this.cropView = new CropImageView(this, null);
        // Clearing the container first leaves cropView as its only child.
        this.photoSorterLayout.removeAllViews();
        this.photoSorterLayout.addView(this.cropView);
        this.cropButtonLayout = (RelativeLayout) findViewById(R.id.relativeBtnCrop);
        this.backButtonLayout = (RelativeLayout) findViewById(R.id.relativeBtnBack);
        this.textButtonLayout = (RelativeLayout) findViewById(R.id.relativeBtnText);
        this.stickerButtonLayout = (RelativeLayout) findViewById(R.id.relativeBtnSticker);
        this.deleteButtonLayout = (RelativeLayout) findViewById(R.id.relativeBtnDelete);
        this.savedButtonLayout = (RelativeLayout) findViewById(R.id.relativeBtnSaved);
        this.backgroundScroll = (HorizontalScrollView) findViewById(R.id.hscBackground);
        // The strip starts hidden; initBackgroundButtons toggles it.
        this.backgroundScroll.setVisibility(View.GONE);
        this.cropButtonLayout.setOnClickListener(new LandscapeCropClickListener(this));
        this.backButtonLayout.setOnClickListener(new LandscapeBackClickListener(this));
        this.textButtonLayout.setOnClickListener(new LandscapeTextClickListener(this));
        this.stickerButtonLayout.setOnClickListener(new LandscapeStickerClickListener(this));
        this.deleteButtonLayout.setOnClickListener(new LandscapeDeleteClickListener(this));
        this.savedButtonLayout.setOnClickListener(new LandscapeSavedClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // The saved-images adapter exists only if the saved dialog was opened.
        if (this.savedAdapter != null) {
            this.savedAdapter.clearCache();
        }
        // Banners are destroyed before super.onDestroy, while the activity is still valid.
        if (this.bannerAdSaved != null) {
            this.bannerAdSaved.destroy();
        }
        if (this.bannerAdSticker != null) {
            this.bannerAdSticker.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Banners pause before super.onPause, and onResume resumes them after super.onResume, so
        // they run only while the activity is in the foreground.
        if (this.bannerAdSaved != null) {
            this.bannerAdSaved.pause();
        }
        if (this.bannerAdSticker != null) {
            this.bannerAdSticker.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.bannerAdSaved != null) {
            this.bannerAdSaved.resume();
        }
        if (this.bannerAdSticker != null) {
            this.bannerAdSticker.resume();
        }
    }
}
