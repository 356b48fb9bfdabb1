/*
 * Runs the portrait paste screen. A background ImageView sits under a CropImageView that stickers
 * are added to, and the layoutForSave container can be drawn into a bitmap and written as a PNG
 * under the app's DCIM folder. onCreate wires each toolbar layout to a listener class and passes
 * that listener this activity. The sticker, text and saved-image dialogs are rebuilt on every
 * call, and each rebuild replaces the fields that the font, color, background and sticker
 * callbacks use. So a callback that touches editText, opacityBar or stickerDialog needs its dialog
 * to have been opened first. Each of the three banner ads is paused, resumed and destroyed along
 * with the activity.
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
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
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
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class Act_Paste_Crop_Image_Portrait extends Activity implements ColorFontCallback{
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
	ImageView keyboardIcon,fontIcon,colorIcon,colorBgIcon,alignIcon,doneIcon;
	GridView fontGrid,colorGrid,backgroundColorGrid;
	private StickerAdapter stickerAdapter;
	Class_Edit_Text editText;
	/**
	 * backgroundColor keeps the last text background chosen in onBackgroundPicked, and it is 0
	 * after the clear sentinel is picked.
	 */
	int backgroundColor,mode=1;
	BackgroundAdapter backgroundAdapter;
	ColorAdapter colorAdapter;
	FontAdapter fontAdapter;
	LinearLayout backgroundColorLayout;
	private RelativeLayout cropButtonLayout,backButtonLayout,textButtonLayout,stickerButtonLayout,deleteButtonLayout,savedButtonLayout;
	RelativeLayout saveLayout;
	CropImageView cropView;
	ImageView backgroundImage;
	private RelativeLayout photoSorterLayout;
	HorizontalScrollView backgroundScroll;
	private ImageButton galleryButton;
	private SeekBar opacityBar;
	private Dialog stickerDialog;
	Dialog textDialog,savedDialog;
	private GridView stickerGrid;
	private GridView savedImageGrid;
	private SimpleDateFormat dateFormat;
	/**
	 * This list is replaced with a new list of SavedImageItem on each showSavedDialog call.
	 */
	ArrayList savedImages;
	private SavedImageAdapter savedImageAdapter;
	private TextView titleText;
	private AdView bannerAdSticker,bannerAdSaved,bannerAdMain;
	private InterstitialAd interstitialAd;
	/**
	 * The "myshare" preferences and their editor are opened once in onCreate, and the editor is
	 * kept for later writes.
	 */
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	ProgressDialog progressDialog;
	/**
	 * These asset paths are given to FontAdapter, and onFontPicked gets one of them back and loads
	 * it with createFromAsset. Each path must therefore match an asset exactly, including the
	 * upper-case .TTF extensions.
	 */
	String[] fontFiles={"fonts/text_type_face_1.ttf","fonts/text_type_face_2.ttf",
			"fonts/text_type_face_3.TTF","fonts/text_type_face_4.ttf",
			"fonts/text_type_face_5.ttf","fonts/text_type_face_6.ttf",
			"fonts/text_type_face_7.ttf","fonts/text_type_face_8.ttf",
			"fonts/text_type_face_9.TTF","fonts/text_type_face_10.ttf",
			"fonts/text_type_face_11.ttf","fonts/text_type_face_12.ttf",
			"fonts/text_type_face_13.ttf","fonts/text_type_face_14.TTF",
			"fonts/text_type_face_15.ttf"};
	/**
	 * Draws a view into a new ARGB_8888 bitmap. Bitmap.createBitmap throws if the resulting width
	 * or height is 0.
	 */
	public static Bitmap captureView(View view) {

		Bitmap theBitmap;
		// This branch handles a view that has never been measured. It is measured and laid out at
		// the origin so that it has a size before it is drawn.
		if(view.getMeasuredHeight() <=0)
		{
		    view.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    theBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Config.ARGB_8888);
		    Canvas canvas = new Canvas(theBitmap);
		    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		    view.draw(canvas);
		}
		else
		{
		    // An already measured view is drawn at its current width and height, and it is laid
		    // out again at its existing bounds.
		    theBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Config.ARGB_8888);
		    Canvas canvas = new Canvas(theBitmap);
		    view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
		    view.draw(canvas);
		}

	    return theBitmap;
	}

	public static  void hideKeyboard(Context context,View view){      
	    // Hiding uses the given view's window token with no flags, so the view must be attached to
	    // the window that holds the keyboard focus.
	    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);      
	    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

	}
	/**
	 * Hands the bitmap to SaveBitmapTask and passes this activity as both of its first two
	 * arguments.
	 */
	void saveAsync(Bitmap btm) {			
		new SaveBitmapTask(this, this, btm).execute();
	}
	
	/**
	 * Draws layoutForSave at its current on-screen size. It must already be laid out, because a 0
	 * width or height makes createBitmap throw.
	 */
	final Bitmap captureLayout() {
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layoutForSave);
		Bitmap result = Bitmap.createBitmap(relativeLayout.getWidth(),
				relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
		relativeLayout.draw(new Canvas(result));
		return result;
	}
	final void showInterstitial()
	{
		// If the ad is not loaded yet, the call starts a load instead of showing anything, so a
		// later call can show it.
		if(interstitialAd!=null&&interstitialAd.isLoaded())
		{
			interstitialAd.show();
		}
		else
		{
			loadInterstitial();
		}
	}
	final void loadInterstitial()
	{
		// interstitialAd must already exist; onCreate creates it before the first call. A load is
		// skipped when an ad is already loaded.
		if (!interstitialAd.isLoaded())
		{
			AdRequest adRequest = new AdRequest.Builder()
		     .tagForChildDirectedTreatment(true) 
			.build();
			interstitialAd.loadAd(adRequest);
		}
    }
    /**
     * A fresh dialog is built on every call, which destroys bannerAdSticker and replaces it with
     * the new dialog's banner.
     */
    protected void showStickerDialog() {
		stickerDialog=new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		stickerDialog.setContentView(R.layout.class_paste_image_sticker_portrait);
		stickerDialog.setCancelable(true);
		stickerDialog.setCanceledOnTouchOutside(true);
		if(bannerAdSticker != null){bannerAdSticker.destroy();}
		try
		{
			// When offline, the banner is kept but its height is set to 0 so it takes no room. Any
			// exception while setting up the ad is swallowed, and the sticker grid is still built
			// afterwards.
			if(AppConfig.isOnline(getApplicationContext())==true)
			{
				bannerAdSticker=(AdView) stickerDialog.findViewById(R.id.bannerAds);
				 AdRequest adRequest = new AdRequest.Builder()
			     .addTestDevice("YOUR_TEST_DEVICE_ID")
			     .tagForChildDirectedTreatment(true)
			     .build();
				bannerAdSticker.loadAd(adRequest);
			}
			else
			{
				bannerAdSticker=(AdView) stickerDialog.findViewById(R.id.bannerAds);
		   		bannerAdSticker.getLayoutParams().height=0;
			}
		}
		catch (Exception e) {
		}
		        
		stickerGrid=(GridView) stickerDialog.findViewById(R.id.gvSticker);
		// This activity is the last argument, the same object that implements onStickerPicked.
		stickerAdapter=new StickerAdapter(Act_Paste_Crop_Image_Portrait.this, R.layout.class_sticker,AppResources.stickers, this);
		stickerGrid.setAdapter(stickerAdapter);
		stickerDialog.show();
	}
	@Override
	public void onColorPicked(int pickedColor) {
		// One sentinel color opens an AmbilWarna picker that starts at red with alpha enabled, and
		// ColorPickListener handles its result. Any other color is applied straight to editText,
		// which showTextDialog must have set.
		if(Color.parseColor("#123123")==pickedColor)
		{
			new AmbilWarnaDialog(this, Color.RED, true, new ColorPickListener(this)).show();	
		}	
		else
		editText.setTextColor(pickedColor);
		
	}
	@Override
	public void onFontPicked(Object fontPicked) {
		// The picked object's string form is used as the asset path, for example
		// "fonts/text_type_face_3.TTF" from fontFiles.
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPicked.toString());
		editText.setTypeface(tf);
		
	} 
	/**
	 * Writes btm as a full-quality PNG to <external
	 * storage>/DCIM/<app_name>/saved/<AppConfig.fileName>.png and reports success.
	 * AppConfig.fileName must be set before the call. Returns false when any IOException,
	 * including FileNotFoundException, is thrown; otherwise it returns true.
	 */
	public boolean saveBitmapToFile(String printingPageName, int quality,Bitmap btm)
	{
		String foldername="saved";
		boolean saved=true;
		java.io.FileOutputStream fos = null;
		String extr = Environment.getExternalStorageDirectory().toString();
	    File mFolder = new File(extr + "/DCIM/"+getApplicationContext().getResources().getString(R.string.app_name)+"/"+foldername+"/");
	    try {
	        // Missing parent folders are created on the first save.
	        if (!mFolder.exists()) {
	            mFolder.mkdirs();
	        }
	        // The PNG is encoded into memory first, and the whole byte array is then written to
	        // the file in one call.
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	        File myFile=new File(mFolder.getAbsolutePath(), AppConfig.fileName+".png");
	        // The media scan intent points at the same file, so the gallery can index it once the
	        // broadcast is sent.
	        mediaScanIntent.setData(Uri.fromFile(myFile));
	        myFile.createNewFile();  
	        fos = new java.io.FileOutputStream(myFile);
	        btm.compress(CompressFormat.PNG, 100, baos);  
	        fos.write(baos.toByteArray());
	        fos.close();
	        // The broadcast is sent only after the file has been written and closed.
	        Act_Paste_Crop_Image_Portrait.this.sendBroadcast(mediaScanIntent); 
	    
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	        saved=false;        
	    } catch (IOException e) {
	        e.printStackTrace();
	        saved=false;        
	    } finally {
	        // The finally block closes the stream again when an exception skipped the close in the
	        // try block, and any error from that close is ignored.
	        try { if (fos != null) fos.close(); } catch (IOException e) { }
	    }
	    return saved;
	}
	
	@SuppressLint("SimpleDateFormat")
	protected void showSavedDialog() {
		// Builds a new full-screen saved-images dialog on every call, and its banner replaces
		// bannerAdSaved after the old one is destroyed.
		savedDialog=new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		savedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  
		savedDialog.setContentView(R.layout.act_saved1);
		if(bannerAdSaved != null){bannerAdSaved.destroy();}
		try
		{
			if(AppConfig.isOnline(getApplicationContext())==true)
			{
				bannerAdSaved=(AdView) savedDialog.findViewById(R.id.bannerAds);
				 AdRequest adRequest = new AdRequest.Builder()
			     .addTestDevice("YOUR_TEST_DEVICE_ID")
			     .tagForChildDirectedTreatment(true) 
			     .build();
				bannerAdSaved.loadAd(adRequest);
			}
			else
			{
				bannerAdSaved=(AdView) savedDialog.findViewById(R.id.bannerAds);
				bannerAdSaved.getLayoutParams().height=0;
			}
		}
		catch (Exception e) {
		}
		savedImages =new ArrayList<SavedImageItem>();
		// The label shows the abbreviated month, the day, the 12-hour time and an AM/PM marker.
		dateFormat =new SimpleDateFormat("MMM dd hh:mm aaa");
		titleText=(TextView) savedDialog.findViewById(R.id.txtNames123);
		titleText.setText("Croped Images");
		File directory;
		// This lists the app's DCIM folder itself, one level above the saved subfolder that
		// saveBitmapToFile writes to, and listFiles does not descend into subfolders.
		directory =new File(Environment.getExternalStorageDirectory().toString()+"/DCIM/"+getApplicationContext().getResources().getString(R.string.app_name)+"/");
		if(directory.exists())
		{
			File[] files=directory.listFiles(new ImageFileFilter(Act_Paste_Crop_Image_Portrait.this));
			// listFiles returns null when the directory cannot be read, so it is replaced with an
			// empty array before sorting.
			if(files == null){files = new File[0];}
			// FileDateComparator decides the order, and the grid shows the items in that order.
			Arrays.sort(files, new FileDateComparator(Act_Paste_Crop_Image_Portrait.this));
			for (int i = 0; i < files.length; i++) 
			{
				SavedImageItem savedImageItem =new SavedImageItem(dateFormat.format(new Date(files[i].lastModified())), files[i].getAbsolutePath());
				savedImages.add(savedImageItem);
			}
		}
		
		savedImageGrid=(GridView) savedDialog.findViewById(R.id.gvDisplayCropImage);
		TextView tv=(TextView) savedDialog.findViewById(R.id.txtDisplayCropImage);
		// With no files, the grid is hidden and the empty-state text is shown instead.
		if(savedImages.size()>0)
        {
			tv.setVisibility(View.GONE);
			// A new adapter is created on every open, and onDestroy clears the cache of only the
			// last one.
			savedImageAdapter=new SavedImageAdapter(Act_Paste_Crop_Image_Portrait.this, R.layout.class_grid_view, savedImages);
			savedImageGrid.setAdapter(savedImageAdapter);
			savedImageGrid.setOnItemClickListener(new SavedImageClickListener(Act_Paste_Crop_Image_Portrait.this));
			savedImageAdapter.setItems(savedImages);
        }
		else
		{
			savedImageGrid.setVisibility(View.GONE);
			tv.setVisibility(View.VISIBLE);
		}
		savedDialog.show();
	}
	@Override
	public void onBackgroundPicked(int pickedColor) {
		// One sentinel opens a custom picker handled by BackgroundColorPickListener. A second
		// sentinel clears the background to 0, which is fully transparent. Any other color is
		// stored and applied to editText.
		if(Color.parseColor("#f2f1f0")==pickedColor)
		{
			new AmbilWarnaDialog(this, Color.RED, true, new BackgroundColorPickListener(this)).show();	
		}	
		else if(Color.parseColor("#123123")==pickedColor)
		{
			backgroundColor=0;
			editText.setBackgroundColor(0);
		}
		else
		{
			backgroundColor=pickedColor;
			editText.setBackgroundColor(pickedColor);
		}
		// Sets the seek bar to 255 after every background pick. If the value changes,
		// OpacityChangeListener is notified.
		opacityBar.setProgress(255);
	}
	/**
	 * Called on every tap of the background control, so the strip visibility flips each time.
	 */
	protected void initBackgroundButtons() {
		// Each call toggles the background strip. Because backgroundScroll starts GONE in onCreate,
		// the first call shows it.
		if(backgroundScroll.getVisibility()==View.VISIBLE)
		{
			backgroundScroll.setVisibility(View.GONE);
		}
		else
		{
			backgroundScroll.setVisibility(View.VISIBLE);
		}
			// The view lookups and listeners are applied again on every call, and each
			// setOnClickListener replaces the previous listener.
			galleryButton = (ImageButton) findViewById(R.id.ibGallery);
			backgroundButton1 = (ImageButton) findViewById(R.id.ibBackGround1);
			backgroundButton2 = (ImageButton) findViewById(R.id.ibBackGround2);
			backgroundButton3 = (ImageButton) findViewById(R.id.ibBackGround3);
			backgroundButton4 = (ImageButton) findViewById(R.id.ibBackGround4);
			backgroundButton5 = (ImageButton) findViewById(R.id.ibBackGround5);
			backgroundButton6 = (ImageButton) findViewById(R.id.ibBackGround6);
			backgroundButton7 = (ImageButton) findViewById(R.id.ibBackGround7);
			backgroundButton8 = (ImageButton) findViewById(R.id.ibBackGround8);
			backgroundButton9 = (ImageButton) findViewById(R.id.ibBackGround9);
			backgroundButton10 = (ImageButton) findViewById(R.id.ibBackGround10);
			
	
			galleryButton.setOnClickListener(new GalleryClickListener(Act_Paste_Crop_Image_Portrait.this));
			findViewById(R.id.ibCropedImages).setOnClickListener(new CropedImagesClickListener(Act_Paste_Crop_Image_Portrait.this));
			backgroundButton1.setOnClickListener(new BackgroundClickListener1(Act_Paste_Crop_Image_Portrait.this));
			backgroundButton2.setOnClickListener(new BackgroundClickListener2(Act_Paste_Crop_Image_Portrait.this));
			backgroundButton3.setOnClickListener(new BackgroundClickListener3(Act_Paste_Crop_Image_Portrait.this));
			backgroundButton4.setOnClickListener(new BackgroundClickListener4(Act_Paste_Crop_Image_Portrait.this));
			backgroundButton5.setOnClickListener(new BackgroundClickListener5(Act_Paste_Crop_Image_Portrait.this));
			backgroundButton6.setOnClickListener(new BackgroundClickListener6(Act_Paste_Crop_Image_Portrait.this));
			backgroundButton7.setOnClickListener(new BackgroundClickListener7(Act_Paste_Crop_Image_Portrait.this));
			backgroundButton8.setOnClickListener(new BackgroundClickListener8(Act_Paste_Crop_Image_Portrait.this));
			backgroundButton9.setOnClickListener(new BackgroundClickListener9(Act_Paste_Crop_Image_Portrait.this));
			backgroundButton10.setOnClickListener(new BackgroundClickListener10(Act_Paste_Crop_Image_Portrait.this));

	}
	@Override
	public void onStickerPicked(int pickedSticker) {
		
		// pickedSticker is a drawable resource id, and it is decoded to a bitmap at full size.
		BitmapDrawable drawable= new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),pickedSticker ));
		// The sticker is placed at half the screen size stored in AppConfig; for example,
		// 1080x1920 puts it at 540, 960.
		cropView.addImage(getApplicationContext(), drawable, AppConfig.screenWidth/2, AppConfig.screenHeight/2);
		// stickerDialog must have been created by showStickerDialog before a sticker is picked.
		if(stickerDialog.isShowing())
		{
			stickerDialog.dismiss();	
		}
		
	}
	protected void showTextDialog() {
		// Each call builds a new dialog and reassigns editText, opacityBar and the grids, so the
		// callbacks act on the latest dialog's views.
		textDialog=new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  
		textDialog.setContentView(R.layout.class_paste_image_font_portrait);
		RelativeLayout textLayout=(RelativeLayout) textDialog.findViewById(R.id.textRelative);
		// The text area is set to half the screen height stored in AppConfig.
		textLayout.getLayoutParams().height=AppConfig.screenHeight/2;
		
		keyboardIcon=(ImageView) textDialog.findViewById(R.id.textDialogKeyboard);
		fontIcon=(ImageView) textDialog.findViewById(R.id.textDialogFont);
		colorIcon=(ImageView) textDialog.findViewById(R.id.textDialogColor);
		colorBgIcon=(ImageView) textDialog.findViewById(R.id.textDialogColorBG);
		alignIcon=(ImageView) textDialog.findViewById(R.id.textDialogAlign);
		doneIcon=(ImageView) textDialog.findViewById(R.id.textDialogDone);
		editText=(Class_Edit_Text) textDialog.findViewById(R.id.myEditText);
		fontGrid=(GridView) textDialog.findViewById(R.id.gvText1);
		colorGrid=(GridView) textDialog.findViewById(R.id.gvText2);
		backgroundColorGrid=(GridView) textDialog.findViewById(R.id.gvText3);
		backgroundColorLayout=(LinearLayout) textDialog.findViewById(R.id.linearText3);
		opacityBar=(SeekBar) textDialog.findViewById(R.id.seekBarText);
		editText.setGravity(Gravity.CENTER);
		// Each of the three adapters gets this activity, whose onFontPicked, onColorPicked and
		// onBackgroundPicked methods act on editText.
		fontAdapter=new FontAdapter(this, fontFiles, this);
		fontGrid.setAdapter(fontAdapter);
		colorAdapter=new ColorAdapter(this, this);
		colorGrid.setAdapter(colorAdapter);
		backgroundAdapter=new BackgroundAdapter(this, this);
		backgroundColorGrid.setAdapter(backgroundAdapter);
		
	
		opacityBar.setOnSeekBarChangeListener(new OpacityChangeListener(Act_Paste_Crop_Image_Portrait.this));
		doneIcon.setOnClickListener(new DoneClickListener(Act_Paste_Crop_Image_Portrait.this));
		colorBgIcon.setOnClickListener(new BackgroundColorClickListener(Act_Paste_Crop_Image_Portrait.this));
		alignIcon.setOnClickListener(new AlignClickListener(Act_Paste_Crop_Image_Portrait.this));
		colorIcon.setOnClickListener(new ColorClickListener(Act_Paste_Crop_Image_Portrait.this));
		fontIcon.setOnClickListener(new FontClickListener(Act_Paste_Crop_Image_Portrait.this));
		keyboardIcon.setOnClickListener(new KeyboardClickListener(Act_Paste_Crop_Image_Portrait.this));
		// The soft keyboard is forced open as the dialog appears, without waiting for editText to
		// take focus.
		InputMethodManager imgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		  imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				  InputMethodManager.HIDE_IMPLICIT_ONLY);
		textDialog.show();
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The strip is hidden before the new background is set, and any failure is only logged.
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 108 with result data is handled. The bitmap is read from
		// AppConfig.cropBitmap, not from the Intent, so the returning screen must have set
		// it.
		if (requestCode == 108 && data != null) 
			{
			try
			{
				backgroundScroll.setVisibility(View.GONE);
				backgroundImage.setImageBitmap(AppConfig.cropBitmap);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature and the full-screen flags are requested before setContentView,
		// because requestWindowFeature must come before the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.act_paste_image_portrait);
		prefs=getSharedPreferences("myshare",MODE_PRIVATE);
		prefsEditor=prefs.edit();
		// The interstitial is created and starts loading here, so showInterstitial and
		// loadInterstitial can assume it is not null.
		interstitialAd =new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ads_int));
		interstitialAd.setAdListener(new InterstitialAdListener(Act_Paste_Crop_Image_Portrait.this));
		loadInterstitial();
		
		try
		{
			TextView noInternet=(TextView) findViewById(R.id.headerTextView);  
			// Online, the header text is hidden and the banner is loaded. Offline, the header text
			// is shown and the banner is hidden with height 0. Any exception here is swallowed.
			if(AppConfig.isOnline(getApplicationContext())==true)
			{
				bannerAdMain=(AdView) findViewById(R.id.bannerAds);
				noInternet.setVisibility(View.GONE);
				bannerAdMain.setVisibility(View.VISIBLE);
				 AdRequest adRequest = new AdRequest.Builder()
			     .addTestDevice("YOUR_TEST_DEVICE_ID")
			     .tagForChildDirectedTreatment(true)
			     .build();
				bannerAdMain.loadAd(adRequest);
			}
			else
			{
				bannerAdMain=(AdView) findViewById(R.id.bannerAds);
				noInternet.setVisibility(View.VISIBLE);
				bannerAdMain.setVisibility(View.GONE);
				bannerAdMain.getLayoutParams().height=0;
			}
		}
		catch (Exception e) {
		}
		
       
		saveLayout=(RelativeLayout) findViewById(R.id.layoutForSave);
		photoSorterLayout = (RelativeLayout)findViewById(R.id.relPhotoSorterView);
		backgroundImage = (ImageView) findViewById(R.id.imgBackGround);
		backgroundImage.setImageResource(R.drawable.big_bg_portrait_1_1);
			// A single CropImageView replaces whatever the photo-sorter container held, and
			// stickers are added to it later.
			cropView= new CropImageView(Act_Paste_Crop_Image_Portrait.this, null);
		photoSorterLayout.removeAllViews();
		photoSorterLayout.addView(cropView);
		cropButtonLayout = (RelativeLayout) findViewById(R.id.relativeBtnCrop);
		backButtonLayout = (RelativeLayout) findViewById(R.id.relativeBtnBack);
		textButtonLayout = (RelativeLayout) findViewById(R.id.relativeBtnText);
		stickerButtonLayout = (RelativeLayout) findViewById(R.id.relativeBtnSticker);
		deleteButtonLayout = (RelativeLayout) findViewById(R.id.relativeBtnDelete);
		savedButtonLayout = (RelativeLayout) findViewById(R.id.relativeBtnSaved);
		backgroundScroll=(HorizontalScrollView) findViewById(R.id.hscBackground);
		// The strip starts hidden, which the first initBackgroundButtons call relies on to show
		// it.
		backgroundScroll.setVisibility(View.GONE);

		cropButtonLayout.setOnClickListener(new CropClickListener(Act_Paste_Crop_Image_Portrait.this));
		backButtonLayout.setOnClickListener(new BackClickListener(Act_Paste_Crop_Image_Portrait.this));
		textButtonLayout.setOnClickListener(new TextClickListener(Act_Paste_Crop_Image_Portrait.this));
		stickerButtonLayout.setOnClickListener(new StickerClickListener(Act_Paste_Crop_Image_Portrait.this));
		deleteButtonLayout.setOnClickListener(new DeleteClickListener(Act_Paste_Crop_Image_Portrait.this));
		savedButtonLayout.setOnClickListener(new SavedClickListener(Act_Paste_Crop_Image_Portrait.this));

	}
	@Override
	protected void onDestroy() 
	{
		// The null checks are needed because the saved and sticker banners and the saved-image
		// adapter exist only after their dialogs have been opened.
		if(savedImageAdapter!=null)
		{
		savedImageAdapter.clearCache();	
		}
		if(bannerAdMain != null){bannerAdMain.destroy();}
		if(bannerAdSaved != null){bannerAdSaved.destroy();}
        if(bannerAdSticker != null){bannerAdSticker.destroy();}
		super.onDestroy();
	}
	@Override
	public void onPause()
	{
		// Each banner that exists is paused before the superclass call.
		if(bannerAdMain != null){bannerAdMain.pause();}
		if(bannerAdSaved != null){bannerAdSaved.pause();}
		if(bannerAdSticker != null){bannerAdSticker.pause();}
    	super.onPause();
    }
	@Override
	public void onResume()
	{
		// Each banner that exists is resumed after the superclass call.
		super.onResume();
		if(bannerAdMain != null){bannerAdMain.resume();}
		if(bannerAdSaved != null){bannerAdSaved.resume();}
		if(bannerAdSticker != null){bannerAdSticker.resume();}
	}
}
