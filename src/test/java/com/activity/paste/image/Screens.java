package com.activity.paste.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.activity.save.image.AppConfig;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import unique.waterfall.photoeditor.photoframe.Act_Share_Image;
import unique.waterfall.photoeditor.photoframe.R;

/** What both screens' tests do: clicks, grid taps, touches on the sticker canvas, the jobs' checks. */
final class Screens {
	static final int X = AppConfig.screenWidth / 2, Y = AppConfig.screenHeight / 2;

	static File dir() {
		return new File(Environment.getExternalStorageDirectory(), "DCIM/PhotoFrame");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	static void click(Activity s, String id) {
		click(s.findViewById(s.getResources().getIdentifier(id, "id", s.getPackageName())));
	}

	/** Taps cell i of the grid the screen filled. */
	static void tap(AdapterView<?> grid, int i) {
		click(grid.getAdapter().getView(i, null, grid));
	}

	static void placeSticker(Activity s) {
		click(s, "relativeBtnSticker");
		tap((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.gvSticker), 0);
	}

	/** Answers the colour picker that is showing (DialogInterface.BUTTON_POSITIVE or _NEGATIVE). */
	static void answerPicker(int button) {
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
	}

	static boolean touch(View v, int action, float x, float y) {
		return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Whether a placed image lies under (x, y). */
	static boolean hit(View v, float x, float y) {
		boolean grabbed = touch(v, MotionEvent.ACTION_DOWN, x, y);
		touch(v, MotionEvent.ACTION_UP, x, y);
		return grabbed;
	}

	/** Shows backgrounds 1-10 from the strip, then a w x h picture picked through the gallery. */
	static void stripAndGallery(Activity s, ImageView background, String art, int portLand, int w, int h) {
		click(s, "relativeBtnCrop");
		for (int i = 1; i <= 10; i++) {
			click(s, "ibBackGround" + i);
			int id = s.getResources().getIdentifier(art + i, "drawable", s.getPackageName());
			assertEquals(id, shadowOf(background.getDrawable()).getCreatedFromResId());
		}
		click(s, "ibGallery");
		ShadowActivity.IntentForResult asked = shadowOf(s).getNextStartedActivityForResult();
		assertEquals("com.activity.image.picker.Act_Image_Picker", asked.intent.getComponent().getClassName());
		assertTrue(asked.intent.getBooleanExtra("cropDialog", false));
		assertEquals(portLand, asked.intent.getIntExtra("portLand", 0));
		AppConfig.cropBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		shadowOf(s).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
		assertSame(AppConfig.cropBitmap, ((BitmapDrawable) background.getDrawable()).getBitmap());
		assertEquals(View.GONE, s.findViewById(R.id.hscBackground).getVisibility());
	}

	/** Saves through the Save button: the PNG lands in DCIM/PhotoFrame/saved/ and the share screen opens on it. */
	static void saveAndShare(Activity s) {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		click(s, "relativeBtnSaved");
		File png = new File(dir(), "saved/" + AppConfig.fileName + ".png");
		assertTrue(AppConfig.fileName.startsWith("PhotoFrame_"));
		assertTrue(png.length() > 0);
		assertEquals(png.getPath(), AppConfig.savedPath);
		assertEquals(Act_Share_Image.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
	}

	/** Writes i.png into DCIM/PhotoFrame/ for each time i, dated that time. */
	static void writePngs(long... times) throws Exception {
		dir().mkdirs();
		for (int i = 0; i < times.length; i++) {
			File f = new File(dir(), i + ".png");
			try (FileOutputStream out = new FileOutputStream(f)) {
				Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			f.setLastModified(times[i]);
		}
	}
}
