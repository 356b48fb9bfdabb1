/*
 * Composes a picture from a background image and overlay layers. A background comes from a bundled
 * drawable, the gallery (request 3) or the camera (request 4). The gallery and camera handlers
 * first downscale through a temp file, and each of these paths fits the bitmap with scaleToScreen
 * and sizes imageLayout1 to match. A bitmap returned under request 1 becomes an overlay in
 * imageLayout2, paired with a blur-masked copy whose radius the size seek bar follows. Many views
 * are static fields that the handlers reach through the class name, and a "tut" preference decides
 * which hint texts and buttons are enabled.
 */
package com.activity.blender;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.activity.save.image.AppConfig;
import com.activity.save.image.SavedImageAdapter;
import com.activity.save.image.SavedImageItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import unique.waterfall.photoeditor.photoframe.R;

public class Act_Blender extends Activity {
	/**
	 * Default shared preferences, assigned in onCreate; the album and camera handlers read and
	 * advance "tut" through it.
	 */
	static SharedPreferences prefs;
	/**
	 * Kept so addOverlayLayer can detach it while it sets the size seek bar's max and progress,
	 * then reattach it, so those programmatic changes never reach it.
	 */
	private SeekBar.OnSeekBarChangeListener sizeChangeListener;

	private AdView adView;
	Bitmap cachedBitmap;

	private Button background1Button;
	private Button background2Button;
	private Button background3Button;
	private Button background4Button;
	private Button background5Button;
	private Button background6Button;
	private Button background7Button;
	private Button background8Button;
	private Button background9Button;
	private Button background10Button;

	static Button backgroundButton;
	static Button resetButton;
	static Button deleteButton;
	static Button saveButton;

	private Button colorButton;
	private Button cameraButton;
	private Button albumButton;

	static Button opacityButton;
	static Button cropButton;

	static SeekBar sizeSeekBar;
	static SeekBar opacitySeekBar;

	private RelativeLayout blenderLayout;

	private LinearLayout toolsLayout;

	RelativeLayout imageLayout1;
	RelativeLayout imageLayout2;
	static RelativeLayout seekBarLayout;
	static RelativeLayout chooseImageLayout;
	static RelativeLayout blender4Layout;
	static RelativeLayout blender3Layout;

	ImageView blendImageView;

	private Bitmap currentBitmap;

	private Typeface fontTypeface;
	private TextView headerText;

	private Animation buttonAnimation;

	private TextView titleText;

	private GridView savedGridView;

	ArrayList savedImages;

	private SavedImageAdapter savedImageAdapter;
	private SimpleDateFormat dateFormat;
	Dialog savedDialog;
	Uri selectedUri;

	private InterstitialAd interstitialAd;

	/**
	 * Set to 1 before each result handler in onActivityResult and by every background button
	 * listener.
	 */
	int selectionMode = 0;
	int lastResult = -1;
	/**
	 * Blur radius in pixels for overlay masks; 150 only seeds the size seek bar, and
	 * addOverlayLayer replaces it with a sixth of the overlay's shorter side.
	 */
	int blendSize = 150;
	static Bitmap spareBitmap;
	static Bitmap defaultBitmap;
	static ImageView spareImage = null;
	static Boolean imageChosen = true;
	static Boolean resultReady = true;
	static TextView backgroundText;

	private SharedPreferences appPrefs;
	SharedPreferences.Editor prefsEditor;
	static TextView addImageText;
	static TextView addImageText2;

	static TextView touchText;
	static TextView deleteText;
	static TextView doneText;
	static TextView mixingText;
	static TextView resetText;
	static TextView adjustText;

	ProgressDialog progressDialog;
	/** The overlay last added or touched; a static, like the other fields the listeners reach. */
	static RelativeLayout currentLayer;

	/**
	 * Looks up the file path behind a content URI; with no cursor (for example a plain file URI)
	 * the URI's own path is used. Otherwise it reads the DATA column of the first row, and the
	 * finally block closes the cursor on both return and exception.
	 */
	private String getPathFromUri(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);

		if (cursor == null) {

			return uri.getPath();
		} else {
			try {
				cursor.moveToFirst();
				int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				return cursor.getString(column_index);
			} finally {
				cursor.close();
			}
		}
	}

	/**
	 * Decodes a bundled drawable, fits it with scaleToScreen and sizes imageLayout1 to exactly the
	 * scaled bitmap. Unlike the album and camera handlers, it leaves the seek bars, flags and
	 * tutorial state untouched.
	 */
	void loadBackgroundResource(int resource) {
		currentBitmap = BitmapFactory.decodeResource(getResources(), resource);

		currentBitmap = scaleToScreen(currentBitmap);

		blendImageView.setImageBitmap(currentBitmap);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
				currentBitmap.getHeight());

		imageLayout1.setLayoutParams(params);

		imageLayout1.setBackgroundColor(Color.TRANSPARENT);
	}

	private void onColorResult(int resultCode, Intent data) {

	}

	/**
	 * Removes MediaStore rows whose DATA column equals the file's path; exceptions are printed and
	 * swallowed.
	 */
	void deleteFromMediaStore(File photoFile) {
		try {
			getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					MediaStore.Images.ImageColumns.DATA + "=?", new String[] { photoFile.getPath() });

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void showInterstitial() {
		// Show the ad if it's ready. Otherwise reload the ad.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			// loadInterstitial sends a new request only when no ad is already loaded.
			loadInterstitial();
		}
	}

	/**
	 * Ignores the intent and reads the static AppConfig.cropBitmap, so that bitmap must be set and
	 * non-null whenever request 1 returns RESULT_OK.
	 */
	private void onExtraResult(int resultCode, Intent data) throws IOException {
		addOverlayLayer(AppConfig.cropBitmap);
	}

	final void loadInterstitial() {
		// Needs interstitialAd to exist, which onCreate ensures by constructing it before the
		// first call.
		if (!interstitialAd.isLoaded()) {

			// Create an ad request.
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

			adRequestBuilder.tagForChildDirectedTreatment(true);
			// Begin loading your interstitial.
			interstitialAd.loadAd(adRequestBuilder.build());
		}
	}

	private void onCameraResult(int resultCode, Intent data) {
		// Reads selectedUri rather than the intent, so selectedUri must already name the capture
		// target when request 4 returns.
		String path = getPathFromUri(selectedUri);

		// Scratch file in the external storage root; the album handler writes the same path, and
		// each result overwrites it.
		String tempFile = Environment.getExternalStorageDirectory() + "/" + AppConfig.tempFileName;

		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// Downscales the source to the screen width into a temp file. If this throws, the
			// exception is logged and the current image stays.
			ImageScaler.scaleToFile(path, tempFile, metrics.widthPixels);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// The temp file is already near screen width; scaleToScreen then fits it into the area
		// left below blenderLayout.
		currentBitmap = BitmapFactory.decodeFile(tempFile);

		currentBitmap = scaleToScreen(currentBitmap);

		blendImageView.setImageBitmap(currentBitmap);

		imageLayout1.setBackgroundColor(Color.TRANSPARENT);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
				currentBitmap.getHeight());

		imageLayout1.setLayoutParams(params);

		// A new background hides the seek bar panel and marks both flags true.
		seekBarLayout.setVisibility(View.GONE);

		resultReady = true;
		Act_Blender.chooseImageLayout.setVisibility(View.GONE);
		Act_Blender.imageChosen = true;

		// Advances the tutorial from step 0 to step 1: the background hint gives way to the
		// add-image hint, only the crop button stays enabled, and "tut" is committed as 1. When
		// the key is missing the default 9 skips this block.
		if (prefs.getInt("tut", 9) == 0) {
			Act_Blender.chooseImageLayout.setVisibility(View.GONE);
			Act_Blender.imageChosen = true;
			Act_Blender.backgroundText.setVisibility(View.GONE);
			Act_Blender.addImageText.setVisibility(View.VISIBLE);

			Act_Blender.backgroundButton.setEnabled(false);
			Act_Blender.cropButton.setEnabled(true);
			Act_Blender.opacityButton.setEnabled(false);
			Act_Blender.resetButton.setEnabled(false);
			Act_Blender.deleteButton.setEnabled(false);
			Act_Blender.saveButton.setEnabled(false);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("tut", 1);
			editor.commit();
		}
	}

	final void saveInBackground(Bitmap blendedBitmap) {
		// Passes this activity as both constructor arguments and creates a new task for each save.
		new SaveBitmapTask(this, this, blendedBitmap).execute();
	}

	private void onAlbumResult(int resultCode, Intent data) throws IOException {

		// Unlike the camera path, the URI comes from the intent and is stored in selectedUri. A
		// null intent throws here, and onActivityResult catches and prints it.
		selectedUri = data.getData();

		String path = getPathFromUri(selectedUri);

		String tempFile = Environment.getExternalStorageDirectory() + "/" + AppConfig.tempFileName;

		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			ImageScaler.scaleToFile(path, tempFile, metrics.widthPixels);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		currentBitmap = BitmapFactory.decodeFile(tempFile);

		currentBitmap = scaleToScreen(currentBitmap);

		blendImageView.setImageBitmap(currentBitmap);
		imageLayout1.setBackgroundColor(Color.TRANSPARENT);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(currentBitmap.getWidth(),
				currentBitmap.getHeight());

		imageLayout1.setLayoutParams(params);

		seekBarLayout.setVisibility(View.GONE);

		resultReady = true;
		Act_Blender.chooseImageLayout.setVisibility(View.GONE);
		Act_Blender.imageChosen = true;
		if (prefs.getInt("tut", 9) == 0) {
			Act_Blender.chooseImageLayout.setVisibility(View.GONE);
			Act_Blender.imageChosen = true;
			Act_Blender.backgroundText.setVisibility(View.GONE);
			Act_Blender.addImageText.setVisibility(View.VISIBLE);

			Act_Blender.backgroundButton.setEnabled(false);
			Act_Blender.cropButton.setEnabled(true);
			Act_Blender.opacityButton.setEnabled(false);
			Act_Blender.resetButton.setEnabled(false);
			Act_Blender.deleteButton.setEnabled(false);
			Act_Blender.saveButton.setEnabled(false);

			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("tut", 1);
			editor.commit();
		}

	}

	/**
	 * Draws a rectangle inset by blurRadius on each side through a blur filter, which gives a
	 * same-size bitmap with soft alpha edges. Drawing the image with SRC_IN then keeps its pixels
	 * only where that alpha is set, so it fades toward the borders. Example: 600x400 with radius
	 * 66 gives a rectangle from (66,66) to (534,334) whose edges blur outward.
	 */
	public Bitmap createBlurMaskedBitmap(Bitmap inputImage, int blurRadius) {

		Bitmap mask = Bitmap.createBitmap(inputImage.getWidth(), inputImage.getHeight(), inputImage.getConfig());
		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

		Path rectpath = new Path();
		int left = blurRadius;
		int top = blurRadius;
		int right = canvas.getWidth() - blurRadius;
		int bottom = canvas.getHeight() - blurRadius;

		rectpath.moveTo(left, top);
		rectpath.lineTo(right, top);
		rectpath.lineTo(right, bottom);
		rectpath.lineTo(left, bottom);
		rectpath.lineTo(left, top);
		rectpath.close();

		canvas.drawPath(rectpath, paint);

		// SRC_IN keeps the mask's alpha and takes its colour from the image, so this draw must
		// come after the path.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(inputImage, 0, 0, paint);

		return mask;
	}

	/**
	 * Fullscreen dialog listing the direct children of DCIM/<app_name>/ that ImageFileFilter
	 * accepts, sorted by FileDateComparator. Each entry is labelled with its last-modified time in
	 * 12-hour form with an AM/PM marker.
	 */
	@SuppressLint("SimpleDateFormat")
	protected void showSavedDialog() {
		savedDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		savedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		savedDialog.setContentView(R.layout.act_saved1);
		// The previous banner is destroyed before adView points at the one in the new dialog,
		// because the lifecycle methods below pause, resume and destroy only the current one.
		if (adView != null)
			adView.destroy();
		try {

			if (AppConfig.isOnline(getApplicationContext())) {
				adView = (AdView) savedDialog.findViewById(R.id.bannerAds);

				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
				adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
				adRequestBuilder.tagForChildDirectedTreatment(true);
				adView.loadAd(adRequestBuilder.build());
			} else {
				adView = (AdView) savedDialog.findViewById(R.id.bannerAds);
				// Offline, the banner collapses to zero height; any exception in this block is
				// swallowed and the dialog still opens.
				adView.getLayoutParams().height = 0;
			}
		} catch (Exception ex) {

		}

		savedImages = new ArrayList();
		dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");

		titleText = (TextView) savedDialog.findViewById(R.id.txtNames123);
		titleText.setText("Croped Images");

		File rootPath = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/"
				+ getApplicationContext().getResources().getString(R.string.app_name) + "/");

		if (rootPath.exists()) {
			File[] files = rootPath.listFiles(new ImageFileFilter(Act_Blender.this));
			// listFiles returns null on an I/O error, so an empty array keeps the sort and the
			// loop working.
			if (files == null)
				files = new File[0];
			Arrays.sort(files, new FileDateComparator(Act_Blender.this));
			for (int i = 0; i < files.length; i++) {
				savedImages.add(new SavedImageItem(
						dateFormat.format(new Date(files[i].lastModified())),
						files[i].getAbsolutePath()));
			}
		}

		savedGridView = (GridView) savedDialog.findViewById(R.id.gvDisplayCropImage);
		TextView notFoundText = (TextView) savedDialog.findViewById(R.id.txtDisplayCropImage);
		// An empty list hides the grid and shows the not-found text instead.
		if (savedImages.size() > 0) {

			notFoundText.setVisibility(View.GONE);
			savedImageAdapter = new SavedImageAdapter(Act_Blender.this, R.layout.class_grid_view, savedImages);
			savedGridView.setAdapter(savedImageAdapter);
			savedGridView.setOnItemClickListener(new SavedImageItemClickListener(Act_Blender.this));
			savedImageAdapter.setItems(savedImages);
		} else {
			savedGridView.setVisibility(View.GONE);
			notFoundText.setVisibility(View.VISIBLE);
		}

		savedDialog.show();
	}

	@SuppressLint("NewApi")
	public void addOverlayLayer(Bitmap result) {
		// Builds an overlay layer from the scaled bitmap. Child 0 is the unblurred image kept
		// invisible, child 1 the visible blur-masked copy at alpha 125 of 255, the same as the
		// opacity seek bar's starting value.
		Bitmap bitmap = scaleToScreen(result);

		final RelativeLayout newLayer = new RelativeLayout(this.getApplicationContext());

		ImageView topImage = new ImageView(this.getApplicationContext());
		topImage.setImageBitmap(bitmap);

		topImage.setVisibility(View.INVISIBLE);
		newLayer.addView(topImage);
		ImageView backImage = new ImageView(this.getApplicationContext());

		sizeSeekBar.setOnSeekBarChangeListener(null);

		int imageWidth = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();

		// The seek bar max is a third of the shorter side and the radius half of that. Example:
		// 720x480 gives max 160, progress 80 and blendSize 80. The radius is a sixth of the
		// shorter side, so the mask's inset rectangle keeps two thirds of it. A square follows the
		// width branch.
		if (imageHeight < imageWidth) {
			sizeSeekBar.setMax(imageHeight / 3);

			sizeSeekBar.setProgress(imageHeight / 3 / 2);

			blendSize = imageHeight / 3 / 2;
		} else if (imageWidth < imageHeight) {
			sizeSeekBar.setMax(imageWidth / 3);

			sizeSeekBar.setProgress(imageWidth / 3 / 2);

			blendSize = imageWidth / 3 / 2;
		} else {
			sizeSeekBar.setMax(imageWidth / 3);

			sizeSeekBar.setProgress(imageWidth / 3 / 2);

			blendSize = imageWidth / 3 / 2;
		}

		backImage.setImageBitmap(createBlurMaskedBitmap(bitmap, blendSize));
		// The radius is also stored as text in the content description.
		backImage.setContentDescription("" + blendSize);

		// Up to Jelly Bean the older int setter sets the alpha; later versions use setImageAlpha.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
			backImage.setAlpha(125);
		} else
			backImage.setImageAlpha(125);

		newLayer.addView(backImage);

		sizeSeekBar.setOnSeekBarChangeListener(sizeChangeListener);

		newLayer.setOnTouchListener(new BlendTouchListener());

		imageLayout2.addView(newLayer);
		// The newest layer becomes the static currentLayer.
		currentLayer = newLayer;
	}

	/**
	 * Encodes b as PNG into DCIM/<app_name>/saved/ under AppConfig.fileName, creating the
	 * directory first if needed.
	 */
	public boolean saveImage(String shot, int quality, Bitmap bitmap) {
		// The bitmap is encoded into memory first and then written in one call.
		// FileNotFoundException and IOException both turn the result false, and a failed mkdirs
		// surfaces as one of them.
		boolean success = true;
		FileOutputStream fOut = null;

		String root = Environment.getExternalStorageDirectory().toString() + "/DCIM/"
				+ getApplicationContext().getResources().getString(R.string.app_name) + "/" + "saved" + "/";
		try {

			File directory = new File(root);

			if (!directory.exists()) {
				directory.mkdirs();
			}

			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// The name is always AppConfig.fileName plus .png, so saves overwrite that file while
			// the name stays the same.
			File file = new File(root, AppConfig.fileName + ".png");
			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);

			file.createNewFile();
			fOut = new FileOutputStream(file);

			bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

			fOut.write(byteArrayOutputStream.toByteArray());

			fOut.close();

			// The scan broadcast runs only after the write and close succeed, so the gallery
			// indexes a complete file.
			sendBroadcast(mediaScanIntent);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			success = false;
		} catch (IOException e) {
			e.printStackTrace();
			success = false;
		} finally {
			// Closes the stream when an exception skipped the close above; a second close after
			// success does no harm.
			try {
				if (fOut != null)
					fOut.close();
			} catch (IOException e) {
			}
		}

		return success;
	}

	/**
	 * Fits the bitmap into the screen width by the screen height minus blenderLayout's height,
	 * keeping its aspect ratio. Oversize images shrink to the width first, then to the height if
	 * still too tall. Smaller images grow to fill the width unless narrower than 2:3, when they
	 * fill the height. Example: space 1080x1500, image 540x900, inverse ratio 1.67 > 1.5, so
	 * 900x1500.
	 */
	public Bitmap scaleToScreen(Bitmap imageToCrop) {
		float realWidth;
		float realHeight;
		float availableWidth;
		float availableHeight;

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int mDeviceHeight = metrics.heightPixels;
		int mDeviceWidth = metrics.widthPixels;

		availableWidth = mDeviceWidth;
		// Before layout, blenderLayout's height is 0, so the whole screen height counts as
		// available.
		availableHeight = mDeviceHeight - blenderLayout.getHeight();

		realWidth = imageToCrop.getWidth();
		realHeight = imageToCrop.getHeight();

		float imageRatio = realWidth / realHeight;
		float inverseRatio = realHeight / realWidth;

		if (realWidth > availableWidth) {
			realWidth = availableWidth;
			realHeight = availableWidth * inverseRatio;
			if (realHeight > availableHeight) {
				realHeight = availableHeight;
				realWidth = availableHeight * imageRatio;
			}
		} else if (realHeight > availableHeight) {
			realHeight = availableHeight;
			realWidth = availableHeight * imageRatio;
		} else {
			if (imageRatio > 0.75f) {
				realWidth = availableWidth;
				realHeight = availableWidth * inverseRatio;
			} else if (inverseRatio > 1.5f) {
				realHeight = availableHeight;
				realWidth = availableHeight * imageRatio;
			} else {
				realWidth = availableWidth;
				realHeight = availableWidth * inverseRatio;
			}
		}

		// Casting truncates the sizes, and filtering is off, so scaling uses the nearest pixel.
		imageToCrop = Bitmap.createScaledBitmap(imageToCrop, (int) realWidth, (int) realHeight, false);

		return imageToCrop;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results change nothing.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		// Request 1 adds an overlay, 3 loads a gallery background and 4 a camera background. Each
		// case sets selectionMode first and catches its own exception, so a failure is only
		// printed; case 1 catches only IOException.
		case 1:
			try {
				selectionMode = 1;
				onExtraResult(resultCode, data);

			} catch (IOException e) {
				e.printStackTrace();

			}
			break;

		case 2:

			try {
				selectionMode = 1;
				onColorResult(resultCode, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 3:

			try {
				selectionMode = 1;
				onAlbumResult(resultCode, data);

			} catch (Exception e) {
				e.printStackTrace();

			}
			break;

		case 4:

			try {
				selectionMode = 1;
				onCameraResult(resultCode, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The window feature and flags are set before setContentView, which the title request
		// requires.
		setContentView(R.layout.act_blender);

		appPrefs = getSharedPreferences("myshare", MODE_PRIVATE);
		prefsEditor = appPrefs.edit();

		// Constructed before loadInterstitial, which dereferences it.
		interstitialAd = new InterstitialAd(this);

		interstitialAd.setAdUnitId(getString(R.string.ads_int));

		interstitialAd.setAdListener(new AdEventListener(this));
		loadInterstitial();
		headerText = (TextView) findViewById(R.id.textHeader);

		blendImageView = (ImageView) findViewById(R.id.imgBlender1);

		cropButton = (Button) findViewById(R.id.btnBlenderCrop);

		backgroundButton = (Button) findViewById(R.id.btnBlenderBackground);

		opacityButton = (Button) findViewById(R.id.btnBlenderOpacity);

		saveButton = (Button) findViewById(R.id.btnSaveblender);
		deleteButton = (Button) findViewById(R.id.btnDeleteblender);
		resetButton = (Button) findViewById(R.id.btnResetblender);

		colorButton = (Button) findViewById(R.id.btnColor);
		cameraButton = (Button) findViewById(R.id.btnCamera);
		albumButton = (Button) findViewById(R.id.btnAlbum);

		blenderLayout = (RelativeLayout) findViewById(R.id.relativeBender);

		toolsLayout = (LinearLayout) findViewById(R.id.linearBlender);
		toolsLayout.setVisibility(View.INVISIBLE);

		opacitySeekBar = (SeekBar) findViewById(R.id.seekBarBlender1);
		// Opacity runs over 0 to 255 and starts at 125, the overlay's initial alpha.
		opacitySeekBar.setMax(255);
		opacitySeekBar.setProgress(125);

		sizeSeekBar = (SeekBar) findViewById(R.id.seekBarBlender2);
		// Until the first overlay resets it, the size bar runs to 300 and starts at blendSize,
		// 150.
		sizeSeekBar.setMax(300);
		sizeSeekBar.setProgress(blendSize);

		imageLayout1 = (RelativeLayout) findViewById(R.id.relativeBlender1);
		imageLayout2 = (RelativeLayout) findViewById(R.id.relativeBlender2);
		chooseImageLayout = (RelativeLayout) findViewById(R.id.relativeBlenderChooseImage);
		seekBarLayout = (RelativeLayout) findViewById(R.id.relativeSeekbarBlender);

		background1Button = (Button) findViewById(R.id.btnBlenderBG1);
		background2Button = (Button) findViewById(R.id.btnBlenderBG2);
		background3Button = (Button) findViewById(R.id.btnBlenderBG3);
		background4Button = (Button) findViewById(R.id.btnBlenderBG4);
		background5Button = (Button) findViewById(R.id.btnBlenderBG5);
		background6Button = (Button) findViewById(R.id.btnBlenderBG6);
		background7Button = (Button) findViewById(R.id.btnBlenderBG7);
		background8Button = (Button) findViewById(R.id.btnBlenderBG8);
		background9Button = (Button) findViewById(R.id.btnBlenderBG9);
		background10Button = (Button) findViewById(R.id.btnBlenderBG10);

		blender3Layout = (RelativeLayout) findViewById(R.id.relativeBlender3);
		blender4Layout = (RelativeLayout) findViewById(R.id.relativeBlender4);

		backgroundText = (TextView) findViewById(R.id.txtBlenderBackGround);
		addImageText = (TextView) findViewById(R.id.txtBlenderAddImage);
		addImageText2 = (TextView) findViewById(R.id.txtBlenderAddImage2);

		mixingText = (TextView) findViewById(R.id.txtBlenderMixing);
		resetText = (TextView) findViewById(R.id.txtBlenderReset);

		deleteText = (TextView) findViewById(R.id.txtBlenderDelete);
		doneText = (TextView) findViewById(R.id.txtBlenderDone);
		touchText = (TextView) findViewById(R.id.txtBlenderTouch);
		adjustText = (TextView) findViewById(R.id.txtBlenderAdjust);

		fontTypeface = Typeface.createFromAsset(getAssets(), AppConfig.fontAssetName);
		headerText.setTypeface(fontTypeface);

		buttonAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.drawable.btn_selector);

		toolsLayout.setVisibility(View.VISIBLE);
		toolsLayout.startAnimation(buttonAnimation);

		// Tutorial gate: "tut" 0 enables only the background button and shows its hint, 1 enables
		// only the crop button and shows the add-image hint. Any other value, including the
		// default 9, leaves every button as the layout defines it.
		prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		if (prefs.getInt("tut", 9) == 0) {

			backgroundText.setVisibility(View.VISIBLE);
			backgroundButton.setEnabled(true);

			cropButton.setEnabled(false);
			opacityButton.setEnabled(false);
			resetButton.setEnabled(false);
			deleteButton.setEnabled(false);
			saveButton.setEnabled(false);
		} else if (prefs.getInt("tut", 9) == 1) {

			addImageText.setVisibility(View.VISIBLE);
			backgroundButton.setEnabled(false);

			cropButton.setEnabled(true);
			opacityButton.setEnabled(false);
			resetButton.setEnabled(false);
			deleteButton.setEnabled(false);
			saveButton.setEnabled(false);
		}

		// Every listener receives this activity and works on it through its fields and methods.
		cropButton.setOnClickListener(new CropClickListener(this));
		backgroundButton.setOnClickListener(new BackgroundClickListener(this));
		opacityButton.setOnClickListener(new OpacityClickListener(this));
		opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
		sizeChangeListener = new SizeSeekBarListener(this);
		sizeSeekBar.setOnSeekBarChangeListener(sizeChangeListener);

		colorButton.setOnClickListener(new ColorClickListener(this));
		cameraButton.setOnClickListener(new CameraClickListener(this));
		albumButton.setOnClickListener(new AlbumClickListener(this));
		resetButton.setOnClickListener(new ResetClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
		findViewById(R.id.btnBlenderCroped).setOnClickListener(new CropedImagesClickListener(this));

		background1Button.setOnClickListener(new Background1ClickListener(this));
		background2Button.setOnClickListener(new Background2ClickListener(this));
		background3Button.setOnClickListener(new Background3ClickListener(this));
		background4Button.setOnClickListener(new Background4ClickListener(this));
		background5Button.setOnClickListener(new Background5ClickListener(this));
		background6Button.setOnClickListener(new Background6ClickListener(this));
		background7Button.setOnClickListener(new Background7ClickListener(this));
		background8Button.setOnClickListener(new Background8ClickListener(this));
		background9Button.setOnClickListener(new Background9ClickListener(this));
		background10Button.setOnClickListener(new Background10ClickListener(this));

		// The starting background is decoded unscaled, and imageLayout1 keeps its layout size
		// until a background is picked.
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.big_bg_portrait_1_1);
		blendImageView.setImageBitmap(bitmap);

	}

	@Override
	protected void onDestroy() {
		// adView exists only after showSavedDialog has run, so each lifecycle hook checks for
		// null.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}

}
