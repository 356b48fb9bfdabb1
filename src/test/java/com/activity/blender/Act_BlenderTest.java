/*
 * Drives Act_Blender under Robolectric with native graphics, mostly by clicking its buttons and
 * feeding back results as if from the picker, gallery or camera, then checking the background, the
 * overlay layers in imageLayout2 and the files a save writes. A few tests call helpers directly:
 * scaleToScreen, addOverlayLayer, createBlurMaskedBitmap and ImageScaler.scaleToFile. State passes
 * through statics (Act_Blender.currentLayer and its seek bars, AppConfig's cropBitmap, fileName
 * and savedPath), so each test sets what it needs before acting. Every click idles the main looper
 * so posted work finishes before the checks.
 */
package com.activity.blender;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.activity.image.picker.Act_Image_Picker;
import com.activity.save.image.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import unique.waterfall.photoeditor.photoframe.Act_Share_Image;
import unique.waterfall.photoeditor.photoframe.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Act_BlenderTest {
	/**
	 * A fresh activity for each test, built in launch.
	 */
	Act_Blender a;

	@Before
	public void launch() {
		// currentLayer is static, so it is cleared before each launch or a layer from the previous
		// test would still count as current.
		Act_Blender.currentLayer = null;
		a = Robolectric.buildActivity(Act_Blender.class).setup().get();
	}

	void click(int id) {
		a.findViewById(id).performClick();
		// Runs whatever the click posted to the main thread before the caller checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void shows(int color) {
		// Samples pixel (5, 5) of the bitmap behind blendImageView, so the shown drawable must be
		// a BitmapDrawable.
		int shown = ((BitmapDrawable) a.blendImageView.getDrawable()).getBitmap().getPixel(5, 5);
		assertEquals(color & 0xFFF0F0F0, shown & 0xFFF0F0F0); // JPEG temp files shift a colour slightly
	}

	/**
	 * Writes a solid w×h PNG, creating its folders, and returns the same file so a call can be
	 * chained.
	 */
	static File png(File f, int w, int h, int color) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f;
	}

	/**
	 * Adds one overlay the way the crop button does and returns it as the last child of
	 * imageLayout2; after two calls that is child 1.
	 */
	RelativeLayout addByCrop(int w, int h) {
		click(R.id.btnBlenderCrop);
		ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Act_Image_Picker.class.getName(), picker.intent.getComponent().getClassName());
		assertTrue(picker.intent.getBooleanExtra("cropDialog", false));
		// The picked picture travels through AppConfig.cropBitmap, not the result intent, so it is
		// set before the result is delivered.
		AppConfig.cropBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		AppConfig.cropBitmap.eraseColor(Color.RED);
		shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
		return (RelativeLayout) a.imageLayout2.getChildAt(a.imageLayout2.getChildCount() - 1);
	}

	/**
	 * Child 1 of a layer is the image whose alpha and content description the bars change.
	 */
	static ImageView back(RelativeLayout layer) {
		return (ImageView) layer.getChildAt(1);
	}

	@Test
	public void backgroundsAndColour() {
		View chooser = a.findViewById(R.id.relativeBlenderChooseImage);
		click(R.id.btnBlenderBackground);
		assertEquals(View.VISIBLE, chooser.getVisibility());
		click(R.id.btnBlenderBG1);
		shows(0xFFE53935);
		click(R.id.btnBlenderBG2);
		shows(0xFF1E88E5);
		// The background layout is sized to the chosen drawable's intrinsic width.
		assertEquals(a.blendImageView.getDrawable().getIntrinsicWidth(), a.imageLayout1.getLayoutParams().width);
		click(R.id.btnColor);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// Cancel leaves the second background in place.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shows(0xFF1E88E5);
		click(R.id.btnColor);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// OK drops the background image, paints imageLayout1 white and closes the chooser.
		assertNull(a.blendImageView.getDrawable());
		assertEquals(Color.WHITE, ((ColorDrawable) a.imageLayout1.getBackground()).getColor());
		assertEquals(View.GONE, chooser.getVisibility());
		// From GONE, two presses open the chooser and close it again.
		click(R.id.btnBlenderBackground);
		click(R.id.btnBlenderBackground);
		assertEquals(View.GONE, chooser.getVisibility());
	}

	/** Stands in for the MediaStore, which turns a camera intent's file:// output into its own Uri on start. */
	public static class MediaStandIn extends android.content.ContentProvider {
		/**
		 * Answers any call with a Bundle whose EXTRA_STREAM is the file Uri of the given path.
		 */
		public android.os.Bundle call(String method, String path, android.os.Bundle extras) {
			android.os.Bundle out = new android.os.Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}
		public boolean onCreate() { return true; }
		/**
		 * An empty cursor with only the DATA column, so any media lookup finds no row.
		 */
		public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new android.database.MatrixCursor(new String[] { MediaStore.Images.Media.DATA }); }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, android.content.ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void galleryAndCameraBackgrounds() throws Exception {
		// Registered under MediaStore.AUTHORITY, so the activity's media queries reach
		// MediaStandIn.
		Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
		click(R.id.btnBlenderBackground);
		click(R.id.btnAlbum);
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		File photo = png(new File(Environment.getExternalStorageDirectory(), "pick.png"), 640, 400, Color.GREEN);
		// The gallery answers with the file Uri of a 640×400 green PNG.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		shows(Color.GREEN);
		// Choosing a picture also closes the chooser.
		assertEquals(View.GONE, a.findViewById(R.id.relativeBlenderChooseImage).getVisibility());

		click(R.id.btnCamera);
		ShadowActivity.IntentForResult cam = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
		Uri out = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera is asked to write to a.selectedUri, the Uri the activity reads back later.
		assertEquals(a.selectedUri, out);
		// A cancelled capture keeps the green background.
		shadowOf(a).receiveResult(cam.intent, Activity.RESULT_CANCELED, null);
		shows(Color.GREEN);
		// The file appears at the output path only after the cancel; RESULT_OK with no data intent
		// still loads it, so the picture is found through the output Uri alone.
		png(new File(out.getPath()), 300, 500, Color.BLUE);
		shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, null);
		shows(Color.BLUE);
	}

	@Test
	public void albumPicksThatCannotBeReadLeaveTheBackground() throws Exception {
		Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
		click(R.id.btnBlenderBackground);
		click(R.id.btnBlenderBG1);
		click(R.id.btnAlbum);
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		// a media row that is gone, then a file that is no picture
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		File notes = new File(Environment.getExternalStorageDirectory(), "notes.png");
		notes.createNewFile();
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
		// Neither the missing media row nor the empty file changes the BG1 background.
		shows(0xFFE53935);
	}

	@Test
	public void cropAddsFadingOverlays() {
		addByCrop(200, 100);
		RelativeLayout second = addByCrop(100, 200);
		// Each crop adds a layer, and the newest one becomes current.
		assertEquals(2, a.imageLayout2.getChildCount());
		assertSame(second, Act_Blender.currentLayer);
		assertEquals(View.INVISIBLE, second.getChildAt(0).getVisibility());
		// A new layer's image starts at alpha 125.
		assertEquals(125, back(second).getImageAlpha());
		Bitmap blurred = ((BitmapDrawable) back(second).getDrawable()).getBitmap();
		// The edge of the blurred copy is mostly transparent while its middle keeps the picked
		// red.
		assertTrue(Color.alpha(blurred.getPixel(0, 0)) < 50);
		assertEquals(Color.RED, blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2));
	}

	@Test
	public void dragThenBarsActOnCurrentOnly() {
		RelativeLayout first = addByCrop(200, 100);
		RelativeLayout second = addByCrop(200, 100);
		// A drag from (10, 10) to (60, 40) moves the first layer by (50, 30) and makes it current,
		// so the bars below act on it.
		first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		first.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 40, 0));
		assertEquals(50f, first.getX(), 0.1);
		assertEquals(30f, first.getY(), 0.1);
		assertEquals(0f, second.getX(), 0.1);
		// The opacity button shows the seek bar panel.
		click(R.id.btnBlenderOpacity);
		assertEquals(View.VISIBLE, a.findViewById(R.id.relativeSeekbarBlender).getVisibility());
		Act_Blender.opacitySeekBar.setProgress(200);
		assertEquals(200, back(first).getImageAlpha());
		assertEquals(125, back(second).getImageAlpha());
		CharSequence before = back(second).getContentDescription();
		// The size is stored in blendSize and as the current layer's content description.
		Act_Blender.sizeSeekBar.setProgress(7);
		assertEquals("7", back(first).getContentDescription());
		assertEquals(7, a.blendSize);
		assertEquals(before, back(second).getContentDescription());
		// Progress 0 is ignored: the size stays 7.
		Act_Blender.sizeSeekBar.setProgress(0);
		assertEquals("7", back(first).getContentDescription());
		assertEquals(7, a.blendSize);
	}

	@Test
	public void deleteAndReset() {
		RelativeLayout first = addByCrop(200, 100);
		addByCrop(200, 100);
		addByCrop(200, 100);
		// Delete removes the current, last added, layer: three become two and the first stays at
		// index 0.
		click(R.id.btnDeleteblender);
		assertEquals(2, a.imageLayout2.getChildCount());
		assertSame(first, a.imageLayout2.getChildAt(0));
		// Reset removes every layer but keeps the background.
		click(R.id.btnResetblender);
		assertEquals(0, a.imageLayout2.getChildCount());
		assertNotNull(a.blendImageView.getDrawable());
	}

	@Test
	public void saveWritesPngAndShares() {
		// Mounted storage lets the save write, and AsyncTasks run inline so it completes inside
		// the click.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		addByCrop(200, 100);
		click(R.id.btnSaveblender);
		// The name comes from AppConfig.fileName, which the save sets.
		File saved = new File(Environment.getExternalStorageDirectory(),
				"DCIM/PhotoFrame/saved/" + AppConfig.fileName + ".png");
		assertTrue(saved.length() > 0);
		assertEquals(saved.getPath(), AppConfig.savedPath);
		assertEquals(Act_Share_Image.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cropedImagesDialog() throws Exception {
		// With no pictures saved, the grid is hidden and the text view shows instead.
		click(R.id.btnBlenderCroped);
		assertEquals(View.GONE, a.savedDialog.findViewById(R.id.gvDisplayCropImage).getVisibility());
		assertEquals(View.VISIBLE, a.savedDialog.findViewById(R.id.txtDisplayCropImage).getVisibility());
		a.savedDialog.dismiss();
		// Three pictures, the middle one a .jpg, with rising last-modified times, plus a text
		// file.
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/PhotoFrame");
		for (int i = 0; i < 3; i++)
			png(new File(dir, "c" + i + (i == 1 ? ".jpg" : ".png")), 90, 60, Color.RED).setLastModified(1000000L * (i + 1));
		new File(dir, "notes.txt").createNewFile();
		click(R.id.btnBlenderCroped);
		GridView grid = (GridView) a.savedDialog.findViewById(R.id.gvDisplayCropImage);
		// Both .png and .jpg files are listed and the text file is skipped.
		assertEquals(3, grid.getAdapter().getCount());
		// Newest first: c2.png, modified last, is item 0.
		assertEquals(new File(dir, "c2.png").getPath(), ((com.activity.save.image.SavedImageItem) grid.getAdapter().getItem(0)).path);
		// Picking a cell adds it as a layer and closes the dialog.
		grid.performItemClick(null, 1, 1);
		assertEquals(1, a.imageLayout2.getChildCount());
		assertFalse(a.savedDialog.isShowing());
	}

	@Test
	public void scaleToScreenBranches() {
		DisplayMetrics m = a.getResources().getDisplayMetrics();
		// h is the display height less the height of relativeBender.
		int w = m.widthPixels, h = m.heightPixels - a.findViewById(R.id.relativeBender).getHeight();
		// Each picture is scaled to width w unless its height would then exceed h, in which case
		// it is fitted to h: the 50×100 case crosses over, the 70×100 one stays at width w.
		assertSize(w, w / 8, a.scaleToScreen(Bitmap.createBitmap(w * 2, w / 4, Bitmap.Config.ARGB_8888)));
		assertSize(w / 2 * h / (h + 10), h, a.scaleToScreen(Bitmap.createBitmap(w / 2, h + 10, Bitmap.Config.ARGB_8888)));
		assertSize(w, w, a.scaleToScreen(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
		assertSize(h / 2, h, a.scaleToScreen(Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888)));
		assertSize(w, w * 10 / 7, a.scaleToScreen(Bitmap.createBitmap(70, 100, Bitmap.Config.ARGB_8888)));
	}

	/**
	 * One pixel of slack covers rounding in the scaled sizes.
	 */
	static void assertSize(int w, int h, Bitmap b) {
		assertEquals(w, b.getWidth(), 1);
		assertEquals(h, b.getHeight(), 1);
	}

	@Test
	public void overlayRadiusIsSixthOfShorterSide() {
		int[][] sizes = { { 400, 100 }, { 50, 100 }, { 60, 60 } };
		for (int[] s : sizes) {
			Bitmap scaled = a.scaleToScreen(Bitmap.createBitmap(s[0], s[1], Bitmap.Config.ARGB_8888));
			// A sixth of the shorter scaled side, by integer steps: an 80 pixel side gives 80/3 =
			// 26, then 13.
			int r = Math.min(scaled.getWidth(), scaled.getHeight()) / 3 / 2;
			a.addOverlayLayer(Bitmap.createBitmap(s[0], s[1], Bitmap.Config.ARGB_8888));
			assertEquals(r, a.blendSize);
			assertEquals(r * 2, Act_Blender.sizeSeekBar.getMax(), 1);
			assertEquals(r, Act_Blender.sizeSeekBar.getProgress());
			assertEquals("" + r, back(Act_Blender.currentLayer).getContentDescription());
		}
	}

	@Test
	public void blurMaskKeepsMiddleAndFadesEdge() {
		Bitmap in = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		in.eraseColor(Color.BLUE);
		// Radius 10 on a solid blue 100×100 picture.
		Bitmap out = a.createBlurMaskedBitmap(in, 10);
		assertEquals(Color.BLUE, out.getPixel(50, 50));
		// Alpha rises from the border inward, yet is still below 255 ten pixels in.
		int outer = Color.alpha(out.getPixel(0, 50)), edge = Color.alpha(out.getPixel(10, 50));
		assertTrue(outer < edge && edge < 255);
	}

	@Test
	public void imageScalerNarrowsOnlyWiderPictures() throws Exception {
		File dir = Environment.getExternalStorageDirectory();
		File wide = png(new File(dir, "wide.png"), 640, 400, Color.RED), small = png(new File(dir, "s.png"), 200, 100, Color.RED);
		// Width is capped at 320 with the ratio kept, so 640×400 becomes 320×200 while 200×100
		// stays as it is.
		ImageScaler.scaleToFile(wide.getPath(), dir + "/t1.jpg", 320);
		ImageScaler.scaleToFile(small.getPath(), dir + "/t2.jpg", 320);
		assertSize(320, 200, android.graphics.BitmapFactory.decodeFile(dir + "/t1.jpg"));
		assertSize(200, 100, android.graphics.BitmapFactory.decodeFile(dir + "/t2.jpg"));
	}
}
