/*
 * Drives Act_Frame under Robolectric with native graphics: choosing frames from the strip, adding
 * a gallery photo through the picker, placing and dragging stickers, typing and styling text,
 * deleting, saving and going back. Touches go through saveLayout, and image positions are read by
 * reflection from CropImageView's image lists, so tests see where each sticker or photo ended up.
 * Dialog grids are worked by clicking cell views taken from their adapters, dialog buttons by
 * their android ids, and each click idles the main looper before any check.
 */
package com.activity.frame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.activity.image.picker.Act_Image_Picker;
import com.activity.save.image.AppConfig;
import com.library.photosorter.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unique.waterfall.photoeditor.photoframe.Act_Share_Image;
import unique.waterfall.photoeditor.photoframe.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Act_FrameTest {
	/**
	 * JUnit makes a new test instance per test, so each test gets its own activity.
	 */
	final Act_Frame a = Robolectric.buildActivity(Act_Frame.class).setup().get();

	void click(int id) {
		a.findViewById(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/** Taps cell i of a grid in the text dialog. */
	void tap(int gridId, int i) {
		tap(a.textDialog, gridId, i);
	}

	static void tap(Dialog d, int gridId, int i) {
		GridView grid = d.findViewById(gridId);
		// Builds cell i afresh from the adapter and clicks it, so only a click listener on the
		// cell itself responds, not the grid's item click.
		grid.getAdapter().getView(i, null, grid).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Opens the sticker dialog and taps cell i of its grid.
	 */
	void sticker(int i) {
		click(R.id.relativeBtnSticker);
		tap(ShadowDialog.getLatestDialog(), R.id.gvSticker, i);
	}

	void drag(float x, float y, float dx, float dy) {
		// Down, one move and up, so a grabbed image shifts by exactly (dx, dy).
		a.saveLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		a.saveLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		a.saveLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	/** The centres of the images on a CropImageView, as x0, y0, x1, y1, ... */
	static float[] centres(View v) throws Exception {
		// Reads the private images list and centerX/centerY by name, so renaming them breaks these
		// tests.
		Field f = CropImageView.class.getDeclaredField("images");
		f.setAccessible(true);
		List<?> images = (List<?>) f.get(v);
		float[] xy = new float[images.size() * 2];
		// Entry i is image i/2, x for even i and y for odd: two images give four values.
		for (int i = 0; i < xy.length; i++) {
			Object image = images.get(i / 2);
			Field c = image.getClass().getDeclaredField(i % 2 == 0 ? "centerX" : "centerY");
			c.setAccessible(true);
			xy[i] = c.getFloat(image);
		}
		return xy;
	}

	/** Clicks a button (android.R.id.button1 is Yes/OK, button2 No/Cancel) of the latest dialog. */
	static void answer(int buttonId) {
		ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void stripTogglesAndEachFrameShowsItself() {
		View strip = a.findViewById(R.id.hscBackground);
		click(R.id.relativeBtnCrop);
		assertEquals(View.VISIBLE, strip.getVisibility());
		for (int i = 1; i <= 10; i++) {
			click(a.getResources().getIdentifier("ibBackGround" + i, "id", a.getPackageName()));
			assertEquals(a.getResources().getIdentifier("big_bg_frame_" + i, "drawable", a.getPackageName()),
					shadowOf(a.backgroundImage.getBackground()).getCreatedFromResId());
		}
		click(R.id.relativeBtnCrop);
		assertEquals(View.GONE, strip.getVisibility());
	}

	@Test
	public void galleryPhotoShowsUnderTheFrameAndDrags() throws Exception {
		File png = new File(a.getCacheDir(), "photo.png");
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		photo.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
		click(R.id.relativeBtnCrop);
		click(R.id.ibGallery);
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Act_Image_Picker.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("cropDialog", false));
		// The frame screen asks the picker with portLand 3.
		assertEquals(3, started.getIntExtra("portLand", 0));
		// The picked path travels through AppConfig.imagePath, so it is set before the result
		// arrives.
		AppConfig.imagePath = png.getPath();
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent());
		shadowOf(getMainLooper()).idle();
		View photoView = a.galleryImageLayout.getChildAt(0);
		// The photo starts centred on the screen.
		float cx = AppConfig.screenWidth / 2, cy = AppConfig.screenHeight / 2;
		assertArrayEquals(new float[] { cx, cy }, centres(photoView), 0);
		// A drag from 50 px above the centre moves the photo 30 down, so that point lies on the
		// photo as shown.
		drag(cx, cy - 50, 0, 30);
		assertArrayEquals(new float[] { cx, cy + 30 }, centres(photoView), 0);
		assertEquals(View.GONE, a.findViewById(R.id.hscBackground).getVisibility());
	}

	@Test
	public void twoStickersArePlacedAndMoved() throws Exception {
		sticker(0);
		sticker(1);
		// Both stickers start at the centre.
		float cx = AppConfig.screenWidth / 2, cy = AppConfig.screenHeight / 2;
		// The first drag grabs the top-most, second sticker and moves it right by 50; the second
		// drag then finds only the first, which moves down by 40, giving (cx, cy+40, cx+50, cy).
		drag(cx, cy, 50, 0);
		drag(cx, cy, 0, 40);
		assertArrayEquals(new float[] { cx, cy + 40, cx + 50, cy }, centres(a.frameView), 0);
		// Tapping a sticker closes its dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void textIsTypedStyledAlignedAndPlaced() throws Exception {
		click(R.id.relativeBtnText);
		// Opening the text dialog shows the keyboard; the keyboard icon hides it.
		ShadowInputMethodManager imm = shadowOf(a.getSystemService(android.view.inputmethod.InputMethodManager.class));
		assertTrue(imm.isSoftInputVisible());
		a.textKeyboardIcon.performClick();
		assertFalse(imm.isSoftInputVisible());
		a.editText.setText("Hi");
		android.graphics.Typeface before = a.editText.getTypeface();
		tap(R.id.gvText1, 2);
		assertNotSame(before, a.editText.getTypeface());
		// Each press of the align icon steps right, left, centre, then right again.
		int[] cycle = { Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT };
		for (int g : cycle) {
			a.textAlignIcon.performClick();
			assertEquals(g, a.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		}
		a.textDoneIcon.performClick();
		assertFalse(a.textDialog.isShowing());
		assertFalse(imm.isSoftInputVisible());
		// Done closes the dialog, hides the keyboard and places the text as one image on
		// frameView.
		assertEquals(2, centres(a.frameView).length);
	}

	@Test
	public void colourMarkersOpenThePickerOrClearTheBackground() {
		click(R.id.relativeBtnText);
		// Cell 4 of the colour grid sets blue text; cell 9 opens a dialog whose OK turns it red.
		tap(R.id.gvText2, 4);
		assertEquals(Color.BLUE, a.editText.getCurrentTextColor());
		tap(R.id.gvText2, 9);
		answer(android.R.id.button1);
		assertEquals(Color.RED, a.editText.getCurrentTextColor());
		// The background icon hides the first grid.
		a.textColorBgIcon.performClick();
		assertEquals(View.GONE, a.textGridOne.getVisibility());
		SeekBar bar = a.textDialog.findViewById(R.id.seekBarText);
		// The seek bar gives the alpha: progress 128 is 0x80 over blue, hence 0x800000FF.
		tap(R.id.gvText3, 5);
		bar.setProgress(128);
		assertEquals(0x800000FF, ((ColorDrawable) a.editText.getBackground()).getColor());
		// Cell 0 gives colour 0, which stays 0 at any alpha.
		tap(R.id.gvText3, 0);
		bar.setProgress(100);
		assertEquals(0, ((ColorDrawable) a.editText.getBackground()).getColor());
		// Cancel leaves backgroundColor at 0; OK sets red and paints the text's background with
		// it.
		tap(R.id.gvText3, 9);
		answer(android.R.id.button2);
		assertEquals(0, a.backgroundColor);
		tap(R.id.gvText3, 9);
		answer(android.R.id.button1);
		assertEquals(Color.RED, a.backgroundColor);
		assertEquals(Color.RED, ((ColorDrawable) a.editText.getBackground()).getColor());
	}

	@Test
	public void aStickerAfterDeleteShows() throws Exception {
		sticker(0);
		// Delete empties relPhotoSorterView.
		click(R.id.relativeBtnDelete);
		ViewGroup sorter = a.findViewById(R.id.relPhotoSorterView);
		assertEquals(0, sorter.getChildCount());
		// A later sticker puts frameView back as the first child, holding only that one image.
		sticker(1);
		assertSame(a.frameView, sorter.getChildAt(0));
		assertEquals(2, centres(a.frameView).length);
	}

	@Test
	public void saveWritesTheCroppedPngAndOpensTheShareScreen() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		click(R.id.relativeBtnCrop);
		click(R.id.ibBackGround1);
		click(R.id.relativeBtnSaved);
		File saved = new File(Environment.getExternalStorageDirectory(),
				"DCIM/PhotoFrame/saved/" + AppConfig.fileName + ".png");
		assertEquals(saved.getPath(), AppConfig.savedPath);
		Bitmap png = BitmapFactory.decodeStream(new java.io.FileInputStream(saved));
		// Frame 1's border spans the layout, so the crop keeps it whole.
		assertEquals(a.saveLayout.getWidth(), png.getWidth());
		assertEquals(a.saveLayout.getHeight(), png.getHeight());
		assertEquals(Act_Share_Image.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSaveWhoseFileCannotBeOpenedFails() {
		// With the name fixed, a folder already at taken.png keeps the file from opening, so
		// saveImage returns false.
		AppConfig.fileName = "taken";
		new File(Environment.getExternalStorageDirectory(), "DCIM/PhotoFrame/saved/taken.png").mkdirs();
		assertFalse(a.saveImage("", 100, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void backClosesAndSystemBackAsksFirst() {
		click(R.id.relativeBtnBack);
		assertTrue(a.isFinishing());
		// A second activity, since the first is already finishing.
		Act_Frame b = Robolectric.buildActivity(Act_Frame.class).setup().get();
		// System back asks first: No keeps the screen, Yes finishes it.
		b.onBackPressed();
		shadowOf(getMainLooper()).idle();
		TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		assertEquals("Are you sure want to go back?", message.getText().toString());
		answer(android.R.id.button2);
		assertFalse(b.isFinishing());
		b.onBackPressed();
		answer(android.R.id.button1);
		assertTrue(b.isFinishing());
	}

	@Test
	public void cropKeepsTheContentBoundsOrAWhollyEmptyBitmap() throws Exception {
		// cropToContent is private, so it is reached by reflection.
		Method crop = SavePhotoTask.class.getDeclaredMethod("cropToContent", Bitmap.class);
		crop.setAccessible(true);
		Bitmap empty = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		SavePhotoTask task = new SavePhotoTask(a, a, empty);
		// A wholly transparent bitmap comes back as the same instance.
		assertSame(empty, crop.invoke(task, empty));
		// The content spans (10, 5) to (19, 24): 19-10+1 = 10 wide and 24-5+1 = 20 high.
		Bitmap b = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
		b.setPixel(10, 5, Color.BLACK);
		// Alpha 1 still counts as content, so any non-zero alpha sets the bounds.
		b.setPixel(19, 24, 0x01000000);
		Bitmap c = (Bitmap) crop.invoke(task, b);
		assertEquals(10, c.getWidth());
		assertEquals(20, c.getHeight());
		assertEquals(Color.BLACK, c.getPixel(0, 0));
	}
}
