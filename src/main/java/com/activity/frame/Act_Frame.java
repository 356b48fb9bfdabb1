/*
 * Runs a full-screen editor that builds a picture in layers: a background frame drawable picked
 * from ten buttons, an optional gallery image returned by the image picker, and stickers and text
 * bitmaps placed on a CropImageView that is created on first use. The sticker and text dialogs
 * fill their grids with adapters that report each choice back through the ColorFontCallback
 * methods implemented here. Those callbacks share state through fields such as editText,
 * backgroundColor, frameView and firstLoad. Save draws the layoutForSave layout into a bitmap and
 * hands it to SavePhotoTask, which calls back into saveImage, prefsEditor and showInterstitial.
 */
package com.activity.frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v7.app.AlertDialog;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.activity.image.picker.Act_Image_Picker;
import com.activity.paste.image.BackgroundAdapter;
import com.activity.paste.image.ColorAdapter;
import com.activity.paste.image.ColorFontCallback;
import com.activity.paste.image.Class_Edit_Text;
import com.activity.paste.image.FontAdapter;
import com.activity.paste.image.PhotoFilterHelper;
import com.activity.paste.image.StickerAdapter;
import com.activity.save.image.AppConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.library.photosorter.view.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unique.waterfall.photoeditor.photoframe.AppResources;
import unique.waterfall.photoeditor.photoframe.R;
import yuku.ambilwarna.AmbilWarnaDialog;

public class Act_Frame extends Activity implements ColorFontCallback
{
	/**
	 * The same layout that captureLayout looks up again by id; its drawn contents are what Save
	 * writes out.
	 */
	RelativeLayout saveLayout;
	/**
	 * Parent of frameView. initFrameView and Delete both empty it first, so it holds at most one
	 * CropImageView at a time.
	 */
	private RelativeLayout photoSorterLayout ;
	ImageView backgroundImage ;
	/**
	 * Receives a new GalleryImageView each time the picker returns; the earlier one is removed
	 * before the new one is added.
	 */
	RelativeLayout galleryImageLayout = null;
	/**
	 * Null until the first sticker or text is placed, so code that uses it checks firstLoad first,
	 * as onStickerPicked and the Done handler do.
	 */
	CropImageView frameView ;
	private RelativeLayout cropButtonLayout,backButtonLayout,textButtonLayout,stickerButtonLayout,
							deleteButtonLayout,savedButtonLayout;
	BackgroundAdapter backgroundAdapter ;
	HorizontalScrollView backgroundScroll ;
	private ImageButton galleryButton ,backgroundButton1,backgroundButton2,backgroundButton3,backgroundButton4,
							backgroundButton5,backgroundButton6,backgroundButton7,backgroundButton8,
							backgroundButton9,backgroundButton10 ;
	private Dialog stickerDialog ; 
	private GridView stickerGrid;
	private StickerAdapter stickerAdapter ;
	private InterstitialAd interstitialAd;
	private AlertDialog.Builder exitDialogBuilder;
	/**
	 * Starts at 1 and becomes 2 once a picked gallery image has been put on screen.
	 */
	int imageState = 1;
	/**
	 * Stays true until the first sticker or text capture creates frameView, so that view is built
	 * only once until Delete sets it again.
	 */
	boolean firstLoad = true ;
	/**
	 * stickerBannerAd belongs to the most recent sticker dialog; the lifecycle methods null-check
	 * both fields because either may never be set.
	 */
	private AdView stickerBannerAd,bannerAd ;
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	Dialog textDialog ;
	ImageView textKeyboardIcon,textFontIcon,textColorIcon,textColorBgIcon,
					textAlignIcon,textDoneIcon;
	private SeekBar textSeekBar ;
	Class_Edit_Text editText;
    GridView textGridOne, textGridTwo, textGridThree;
    FontAdapter fontAdapter;
    LinearLayout textGridThreeLayout; 
    /**
     * Colour chosen for the text background in onBackgroundPicked, or 0 for none; the seek bar
     * rewrites the background only while this is non-zero.
     */
    int backgroundColor;
    ProgressDialog progressDialog;
    GestureDetector gestureDetector ;
    PhotoFilterHelper pickerHelper;

	
   /**
    * Hides the soft keyboard for the window that holds view; the flag 0 adds no extra conditions
    * to the hide request.
    */
   public static void hideKeyboard(Context context, View view) 
   {
      ((InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
   }


   	/**
   	 * Renders a view into a new ARGB_8888 bitmap. A view that has not been measured yet, with
   	 * height 0 or less, is measured and laid out at the origin first. A measured view keeps its
   	 * current bounds and size.
   	 */
   	public static Bitmap captureView(View v) 
   	{
	    Bitmap b = null;

	    if (v.getMeasuredHeight() <= 0) 
	    {
	        // Without a measure pass the view has no size, and Bitmap.createBitmap throws on a
	        // width or height of zero.
	        v.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

	        b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
	        Canvas c = new Canvas(b);
	        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
	        v.draw(c);
	    } 
	    else 
	    {
	        b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
	        Canvas c = new Canvas(b);
	        // Laying out again with the view's own bounds keeps it in place while making sure it
	        // is laid out before it draws.
	        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
	        v.draw(c);
	    }

	    return b;
	}

    /**
     * Asset paths handed to FontAdapter; a picked entry returns to onFontPicked. Asset lookup is
     * case-sensitive, so the mixed .ttf and .TTF endings must match the real file names.
     */
    String[] fontPaths = {
        "fonts/text_type_face_1.ttf",
        "fonts/text_type_face_2.ttf",
        "fonts/text_type_face_3.TTF",
        "fonts/text_type_face_4.ttf",
        "fonts/text_type_face_5.ttf",
        "fonts/text_type_face_6.ttf",
        "fonts/text_type_face_7.ttf",
        "fonts/text_type_face_8.ttf",
        "fonts/text_type_face_9.TTF",
        "fonts/text_type_face_10.ttf",
        "fonts/text_type_face_11.ttf",
        "fonts/text_type_face_12.ttf",
        "fonts/text_type_face_13.ttf",
        "fonts/text_type_face_14.TTF",
        "fonts/text_type_face_15.ttf"
    };

    int fontIndex = 1 ;
    
	/**
	 * Cropping, writing and the follow-up share screen all happen in SavePhotoTask, off the main
	 * thread.
	 */
	private void saveBitmap(Bitmap bitmap) {
        new SavePhotoTask(this, this, bitmap).execute();
	}
	
	/**
	 * Draws layoutForSave at its laid-out size. The layout must already be laid out, since a zero
	 * width or height makes createBitmap throw.
	 */
	final Bitmap captureLayout()
	{
		RelativeLayout layout=(RelativeLayout)findViewById(R.id.layoutForSave);
		Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		layout.draw(canvas);
		return bitmap;
	}
	
	/**
	 * When no ad is ready yet, this only starts a load, so a later call can show it.
	 */
	final void showInterstitial()
	{
		if (interstitialAd != null && interstitialAd.isLoaded()) 
		{
		      interstitialAd.show();
		} 
		else 
		{
			loadInterstitial();
		}
	}
	
	/**
	 * Sends a new request only while no ad is loaded; requests are tagged for child-directed
	 * treatment.
	 */
	final void loadInterstitial()
	{
		if (!interstitialAd.isLoaded()) 
		{
		      final AdRequest adRequest = new AdRequest.Builder()
		          .tagForChildDirectedTreatment(true)
		          .build();
		      interstitialAd.loadAd(adRequest);
		}
	}
	
	/**
	 * Each call swaps in a fresh CropImageView, which drops every sticker and text placed on the
	 * previous one.
	 */
	@SuppressLint("ClickableViewAccessibility")
	final void initFrameView()
	{
	    frameView = new CropImageView(this, null);
	    photoSorterLayout.removeAllViews();
	    photoSorterLayout.addView(frameView);
	    frameView.setOnTouchListener(new OnTouchListener() 
	    {
			public boolean onTouch(View v, MotionEvent event) 
			{
				// The tag marks 0 on the first finger down and 1 once a second pointer joins.
				// Returning true keeps the rest of the gesture coming to this view.
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
	          	{
	        		v.setTag(0); 
	        	}
	        	if (event.getPointerCount() > 1) 
	        	{
	        		v.setTag(1); 
	        	}
	        	gestureDetector.onTouchEvent(event);
	          	return true;
			}
		});  
	    // The detector is assigned after the listener is set, which works because the listener
	    // reads the field only when a touch arrives.
	    gestureDetector = new GestureDetector(new MyGestureDetector());
	}
	
   	/**
   	 * Builds a new full-screen dialog on every call. When the device is offline the banner is
   	 * hidden and its height set to 0, so it takes no room. Any exception from the ad setup is
   	 * caught, so the sticker grid still shows.
   	 */
   	protected void showStickerDialog()
    {
		stickerDialog= new Dialog(Act_Frame.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	    stickerDialog.setContentView(R.layout.class_paste_image_sticker_landscape);
	    stickerDialog.setCancelable(true);
	    stickerDialog.setCanceledOnTouchOutside(true);
	    
	    // Each call inflates a new dialog with its own AdView, so the one from the previous dialog
	    // is destroyed here.
	    if (stickerBannerAd != null) stickerBannerAd.destroy();
	    try 
	    {
	    	if(AppConfig.isOnline(getApplicationContext()))
	    	{
		        stickerBannerAd = (AdView)stickerDialog.findViewById(R.id.bannerAds2);
		        stickerBannerAd.setVisibility(View.VISIBLE);
		        final AdRequest adRequest = new AdRequest.Builder()
		            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
		            .tagForChildDirectedTreatment(true)
		            .build();
		        stickerBannerAd.loadAd(adRequest);
	    	}
	    	else
	    	{
	    		stickerBannerAd = (AdView)stickerDialog.findViewById(R.id.bannerAds2);
	    		stickerBannerAd.setVisibility(View.GONE);
	    		android.view.ViewGroup.LayoutParams params = stickerBannerAd.getLayoutParams();
				params.height = 0;
	    	}
	    }
	    catch(Exception ex)
	    {
	    	
	    }
	    stickerGrid = (GridView) stickerDialog.findViewById(R.id.gvSticker);
		// The adapter reports a chosen sticker back through onStickerPicked on this activity.
		stickerAdapter = new StickerAdapter(Act_Frame.this,R.layout.class_sticker,AppResources.stickers,this);
		stickerGrid.setAdapter(stickerAdapter);
	    stickerDialog.show();
    }
   	
   	// The colour #123123 is a marker entry that opens the custom colour picker.
   	@Override
	public void onColorPicked(int value) 
   	{
   		if (Color.parseColor("#123123") == value) 
   		{
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(Act_Frame.this,
					Color.RED, true, new TextColorPickerCallback(this));
			dialog.show();
		} 
   		else 
   		{
			// editText is set by showTextDialog; the colour grid that calls this lives inside that
			// dialog, so the field is already filled when a plain colour arrives.
			editText.setTextColor(value);
		}
   	} 
	
    @Override
	public void onFontPicked(Object selectedPath) 
    {
		// The adapter passes the chosen path as an Object; its toString must be an asset path like
		// the entries of fontPaths.
		Typeface font = Typeface.createFromAsset(Act_Frame.this.getAssets(),
				selectedPath.toString());
		editText.setTypeface(font);

	}
	
    /**
     * Writes the bitmap as a PNG to DCIM/<app_name>/saved/<AppConfig.fileName>.png under external
     * storage, creating the folders if needed. SavePhotoTask sets the file name before calling
     * this from its background thread. Returns false only when an IOException,
     * FileNotFoundException included, is thrown.
     */
    public boolean saveImage(final String filen,final int quality,final Bitmap bitmap)
    {
		FileOutputStream pictureFile = null;
	    ByteArrayOutputStream bytearrayoutputstream ;
	    boolean isSave = true ;
	    
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
		extStorageDirectory = extStorageDirectory+"/DCIM/"+getApplicationContext().getResources().getString(R.string.app_name)+"/"+"saved"+"/";
	    
	    try 
	    {
	      File parentFile = new File(extStorageDirectory);
	      if (!parentFile.exists()) 
	      {
	        parentFile.mkdirs();
	      }
		  bytearrayoutputstream = new ByteArrayOutputStream();
		  
		  // The media scan broadcast goes out only after the file is written and closed, so
		  // gallery apps index the finished image.
		  final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	      final File image =new File(extStorageDirectory,AppConfig.fileName+".png");
	      final Uri uri = Uri.fromFile(image);
	      intent.setData(uri);
	      image.createNewFile();
	      pictureFile = new FileOutputStream(image);
	      // The PNG is compressed into memory first, then written to the file in a single call.
	      bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream);
	      pictureFile.write(bytearrayoutputstream.toByteArray());
	      pictureFile.close();
	      Act_Frame.this.sendBroadcast(intent);
	    } 
	    catch (FileNotFoundException ex) 
	    {
	      ex.printStackTrace();
	      isSave = false ;
	    } 
	    catch (IOException ex) 
	    {
	      ex.printStackTrace();
	      isSave = false ;
	    }
	    finally
	    {
	      // Closes the stream on the paths where an exception skipped the close above; closing a
	      // FileOutputStream a second time has no effect.
	      try { if (pictureFile != null) pictureFile.close(); } catch (IOException ex) { }
	    }
	    return isSave ;
    }
	
    protected void openImagePicker()
    {
		Intent intentImagePicker = new Intent(Act_Frame.this,Act_Image_Picker.class);
		intentImagePicker.setType("image/*");
		intentImagePicker.putExtra("cropDialog", true);
		intentImagePicker.putExtra("portLand", 3);
		// onActivityResult acts only on request code 108, so these two numbers must stay in step.
		startActivityForResult(intentImagePicker, 108);
    }

	// #f2f1f0 opens the custom colour picker, #123123 clears the background.
	@Override
	public void onBackgroundPicked(int value) 
	{
		if (Color.parseColor("#f2f1f0") == value) 
		{
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(Act_Frame.this,
					Color.RED, true, new BackgroundColorPickerCallback(this));
			dialog.show();
		} 
		else if (Color.parseColor("#123123") == value) 
		{
			// 0 is fully transparent, and it also stops the seek bar from giving the background
			// back an alpha.
			backgroundColor = 0;
			editText.setBackgroundColor(0);
		} 
		else
		{
			backgroundColor = value;
			editText.setBackgroundColor(value);
		}
		// Resets the slider to fully opaque so it matches the newly chosen colour. For example,
		// red 0xFFFF0000 at progress 255 gives argb(255, 255, 0, 0), the same colour.
		textSeekBar.setProgress(255);
	}

	/**
	 * Each call toggles the background strip, then finds the eleven buttons again and sets their
	 * listeners. setOnClickListener replaces any earlier listener, so repeated calls do not stack
	 * handlers.
	 */
	protected void showBackgroundPanel()
    {
    	if(backgroundScroll.getVisibility()==View.VISIBLE)
    	{
    		backgroundScroll.setVisibility(View.GONE);
    	}
    	else 
    	{
          	backgroundScroll.setVisibility(View.VISIBLE);
		}
    	
    	
    	galleryButton = (ImageButton) findViewById(R.id.ibGallery) ;
    	backgroundButton1 = (ImageButton) findViewById(R.id.ibBackGround1) ;
    	backgroundButton2 = (ImageButton) findViewById(R.id.ibBackGround2) ;
    	backgroundButton3 = (ImageButton) findViewById(R.id.ibBackGround3) ;
    	backgroundButton4 = (ImageButton) findViewById(R.id.ibBackGround4) ;
    	backgroundButton5 = (ImageButton) findViewById(R.id.ibBackGround5) ;
    	backgroundButton6 = (ImageButton) findViewById(R.id.ibBackGround6) ;
    	backgroundButton7 = (ImageButton) findViewById(R.id.ibBackGround7) ;
    	backgroundButton8 = (ImageButton) findViewById(R.id.ibBackGround8) ;
    	backgroundButton9 = (ImageButton) findViewById(R.id.ibBackGround9) ;
    	backgroundButton10 = (ImageButton) findViewById(R.id.ibBackGround10) ;
    	
    	
    	galleryButton.setOnClickListener(new OnClickListener() 
    	{
			@Override
			public void onClick(View v) 
			{
				openImagePicker();
			}
		});
    	
    	// Buttons 1 to 9 use the BackgroundFrameNListener classes; button 10 does the same job
    	// with an inline listener.
    	backgroundButton1.setOnClickListener(new BackgroundFrame1Listener(this));
    	
    	backgroundButton2.setOnClickListener(new BackgroundFrame2Listener(this));
    	
    	backgroundButton3.setOnClickListener(new BackgroundFrame3Listener(this));
    	
    	backgroundButton4.setOnClickListener(new BackgroundFrame4Listener(this));
    	
    	backgroundButton5.setOnClickListener(new BackgroundFrame5Listener(this));
    	
    	backgroundButton6.setOnClickListener(new BackgroundFrame6Listener(this));
    	
    	backgroundButton7.setOnClickListener(new BackgroundFrame7Listener(this));
    	
    	backgroundButton8.setOnClickListener(new BackgroundFrame8Listener(this));
    	
    	backgroundButton9.setOnClickListener(new BackgroundFrame9Listener(this));
    	
    	backgroundButton10.setOnClickListener(new OnClickListener() 
    	{
			@Override
			public void onClick(View v) 
			{
				backgroundImage.setBackgroundResource(R.drawable.big_bg_frame_10);
			}
		});
    }
	
	/**
	 * Only the sticker dialog's adapter calls this, so stickerDialog exists by the time it runs.
	 */
	@Override
	public void onStickerPicked(int stickerId)
	{
		if(firstLoad == true)
		{
			firstLoad = false ;
			initFrameView();
		}
        final BitmapDrawable drawable = new BitmapDrawable(getResources(),
            BitmapFactory.decodeResource(getResources(), stickerId));
        // Half of AppConfig.screenWidth and screenHeight puts each new sticker at the centre of
        // the screen, e.g. 540, 960 for a 1080 by 1920 screen.
        frameView.addImage(getApplicationContext(), drawable, AppConfig.screenWidth / 2,
        		AppConfig.screenHeight / 2);
        if(stickerDialog.isShowing())
        {
        	stickerDialog.dismiss();
        }
	}
	
	/**
	 * Builds a new text dialog on every call and points editText, the grids and the icons at its
	 * views, so text typed in an earlier dialog is not carried over. backgroundColor is not reset,
	 * so the last background colour stays in effect for the seek bar. The keyboard is forced open
	 * as the dialog appears.
	 */
	protected void showTextDialog()
    {
		textDialog= new Dialog(Act_Frame.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));	    
		textDialog.setContentView(R.layout.class_paste_image_font_landscape);
		
		RelativeLayout textRelative = (RelativeLayout) textDialog.findViewById(R.id.textRelative);
		// The text area takes half the screen height, e.g. 960 pixels when AppConfig.screenHeight
		// is 1920.
		textRelative.getLayoutParams().height = AppConfig.screenHeight/2;
	    textKeyboardIcon = (ImageView) textDialog.findViewById(R.id.textDialogKeyboard);
	    textFontIcon = (ImageView) textDialog.findViewById(R.id.textDialogFont);
	    textColorIcon = (ImageView) textDialog.findViewById(R.id.textDialogColor);
	    textColorBgIcon = (ImageView) textDialog.findViewById(R.id.textDialogColorBG);
	    textAlignIcon = (ImageView) textDialog.findViewById(R.id.textDialogAlign);
	    textDoneIcon = (ImageView) textDialog.findViewById(R.id.textDialogDone);
	    editText = (Class_Edit_Text) textDialog.findViewById(R.id.myEditText);
	    textGridOne = (GridView) textDialog.findViewById(R.id.gvText1);
	    textGridTwo = (GridView) textDialog.findViewById(R.id.gvText2);
	    textGridThree= (GridView) textDialog.findViewById(R.id.gvText3);
	    textGridThreeLayout = (LinearLayout) textDialog.findViewById(R.id.linearText3);
	    textSeekBar = (SeekBar) textDialog.findViewById(R.id.seekBarText);
	    fontAdapter = new FontAdapter(this, fontPaths, this);
	    textGridOne.setAdapter(fontAdapter);
	    textGridTwo.setAdapter(new ColorAdapter(this, this));
	    backgroundAdapter = new BackgroundAdapter(this, this);
	    textGridThree.setAdapter(backgroundAdapter);
		
	    // Starting at CENTER means the first tap on the align icon moves to RIGHT, then LEFT, then
	    // back to CENTER.
	    editText.setGravity(Gravity.CENTER);
	    
	    textSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() 
	    {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) 
			{
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) 
			{
				
			}
			
			// The seek bar sets the alpha of the text background colour.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) 
			{
				// The alpha comes from the slider and the RGB parts from backgroundColor. For
				// example, 0xFF336699 at progress 128 becomes argb(128, 0x33, 0x66, 0x99).
				if(backgroundColor != 0)
				{
					editText.setBackgroundColor(Color.argb(progress, Color.red(backgroundColor),
							Color.green(backgroundColor), Color.blue(backgroundColor)));
				}
			}
		});
	    
	    textDoneIcon.setOnClickListener(new OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
				// Capturing first, while the dialog is still up, uses the EditText's current
				// laid-out size and content.
				Bitmap textBitmap = captureView(editText);
				hideKeyboard(Act_Frame.this, editText);
				if(firstLoad == true)
				{
					firstLoad = false ;
					initFrameView();
				}
		        frameView.addImage(getApplicationContext(), new BitmapDrawable(getResources(), textBitmap),
		        		AppConfig.screenWidth / 2, AppConfig.screenHeight/2);
				if(textDialog.isShowing())
				{
					textDialog.dismiss();
				}
			}
		});
	    
	    // The background grid and the font and colour grids swap in and out, so only one side
	    // shows at a time.
	    textColorBgIcon.setOnClickListener(new OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
				if(textGridThreeLayout.getVisibility() == View.VISIBLE)
				{
					textGridThreeLayout.setVisibility(View.GONE);
					textGridOne.setVisibility(View.VISIBLE);
					textGridTwo.setVisibility(View.VISIBLE);
				}
				else
				{
					textGridThreeLayout.setVisibility(View.VISIBLE);
					textGridOne.setVisibility(View.GONE);
					textGridTwo.setVisibility(View.GONE);
				}
			}
		});
	    
	    textAlignIcon.setOnClickListener(new OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
			
				// Alignment cycles LEFT, CENTER, RIGHT and back to LEFT. Any other gravity value
				// goes to LEFT. Only the horizontal part counts, since TextView adds TOP to LEFT and RIGHT.
				if ((editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT)
				{
					editText.setGravity(Gravity.CENTER);
					editText.setText(editText.getText());
				} 
				else if ((editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) 
				{
					editText.setGravity(Gravity.RIGHT);
					editText.setText(editText.getText());
				} 
				else 
				{
					editText.setGravity(Gravity.LEFT);
					editText.setText(editText.getText());
					
				}
			}
		});
	    
	    textColorIcon.setOnClickListener(new OnClickListener() 
	    {
			@Override
			public void onClick(View v)
			{
				if(textGridTwo.getVisibility() == View.VISIBLE)
				{
					textGridTwo.setVisibility(View.GONE);
				}
				else
				{
					textGridTwo.setVisibility(View.VISIBLE);
				}
			}
		});
	    
	    textFontIcon.setOnClickListener(new OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
				if(textGridOne.getVisibility() == View.VISIBLE)
				{
					textGridOne.setVisibility(View.GONE);
				}
				else
				{
					textGridOne.setVisibility(View.VISIBLE);
				}
			}
		});
	    
	    textKeyboardIcon.setOnClickListener(new OnClickListener() 
	    {
			@Override
			public void onClick(View v)
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		});
	    
	    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
	    		.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	    textDialog.show();
    }
	
	/**
	 * Only request code 108 with non-null data is handled, and resultCode is not checked. The
	 * image path comes from AppConfig.imagePath, not from data. If building GalleryImageView
	 * throws, the earlier gallery image stays because nothing has been removed yet.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    super.onActivityResult(requestCode, resultCode, data);

	    if(requestCode==108 && data != null)
	    {
	    	try 
	    	{
				backgroundScroll.setVisibility(View.GONE);
				GalleryImageView imageView = new GalleryImageView(Act_Frame.this,AppConfig.imagePath);
				galleryImageLayout.removeAllViews();
				galleryImageLayout.addView(imageView);
				imageState = 2;
	    	} 
	    	catch (Exception e) 
	    	{
				e.printStackTrace();
			}
	    }
	}
	
	@Override
	public void onBackPressed()
	{
		// Only the system back key asks for confirmation; the back button in the layout calls
		// finish directly.
		exitDialogBuilder = new AlertDialog.Builder(this);
		exitDialogBuilder.setMessage("Are you sure want to go back?");
		exitDialogBuilder.setCancelable(true);
		exitDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1) 
			{
				finish();
			}
		});
		exitDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1) 
			{
			}
		});
		exitDialogBuilder.create().show();
	}
	
	
     
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.act_frame);
		
	    // SavePhotoTask writes through prefsEditor and commits it.
	    prefs=getSharedPreferences("myshare", MODE_PRIVATE);
	    prefsEditor = prefs.edit();
	    
	   
	    interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(getString(R.string.ads_int));
	    // Reloading when an ad closes keeps one ready for the next showInterstitial after a save.
	    interstitialAd.setAdListener(new AdListener() 
	    {
	    	@Override
	    	public void onAdClosed() 
	    	{
	    		super.onAdClosed();
	    		loadInterstitial();
	    	}
		}); 
	    
	    loadInterstitial();
	    
	    saveLayout = (RelativeLayout)findViewById(R.id.layoutForSave);
		photoSorterLayout = (RelativeLayout)findViewById(R.id.relPhotoSorterView);
		backgroundImage = (ImageView)findViewById(R.id.imgBackGround);
		galleryImageLayout = (RelativeLayout)findViewById(R.id.galleryImage);
		cropButtonLayout = (RelativeLayout)findViewById(R.id.relativeBtnCrop);
		backButtonLayout = (RelativeLayout)findViewById(R.id.relativeBtnBack);
		textButtonLayout = (RelativeLayout)findViewById(R.id.relativeBtnText);
		stickerButtonLayout = (RelativeLayout)findViewById(R.id.relativeBtnSticker);
		deleteButtonLayout = (RelativeLayout)findViewById(R.id.relativeBtnDelete);
		savedButtonLayout = (RelativeLayout)findViewById(R.id.relativeBtnSaved);
		backgroundScroll = (HorizontalScrollView)findViewById(R.id.hscBackground);
		// The background strip starts hidden; the crop button toggles it through
		// showBackgroundPanel.
		backgroundScroll.setVisibility(View.GONE);
		
		cropButtonLayout.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				showBackgroundPanel();
			}
		});
		
		
		backButtonLayout.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		textButtonLayout.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				showTextDialog();
			}
		});
		
		stickerButtonLayout.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				showStickerDialog();
			}
		});
		
		deleteButtonLayout.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				try 
				{
					// Clears frameView and all placed stickers and text, and hides the background
					// strip; the next sticker or text builds a new frameView. The gallery image
					// and background frame stay.
					fontIndex = 1;
					firstLoad = true;
					photoSorterLayout.setBackgroundColor(Color.TRANSPARENT);
					photoSorterLayout.removeAllViews();
					backgroundScroll.setVisibility(View.GONE);
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		savedButtonLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The layout is drawn on the main thread here; SavePhotoTask then crops and writes
				// the bitmap in the background.
				Bitmap bitmapSave = captureLayout();
				saveBitmap(bitmapSave);
			}
		});
		
	}

	@Override
	protected void onDestroy() 
	{
		// Releases the banner views before the activity is destroyed.
		if (bannerAd != null) 
		{
	      bannerAd.destroy();
	    }
		if (stickerBannerAd != null) 
		{
			stickerBannerAd.destroy();
		}
	    super.onDestroy();
	}
	
	@Override
	public void onPause() 
	{
	    // Pauses the banners before the activity pauses; onResume resumes them after
	    // super.onResume.
	    if (bannerAd != null) 
	    {
	      bannerAd.pause();
	    }
		if (stickerBannerAd != null) 
		{
			stickerBannerAd.pause();
		}
	      super.onPause();
	  }
	
	@Override
	public void onResume()
	{
	    super.onResume();
	    if (bannerAd != null) 
	    {
	      bannerAd.resume();
	    }
		if (stickerBannerAd != null) 
		{
			stickerBannerAd.resume();
		}
	}
	
    /**
     * Overrides nothing, so every callback keeps the SimpleOnGestureListener default, which does
     * nothing and returns false.
     */
    class MyGestureDetector extends SimpleOnGestureListener 
    {
	}
}
