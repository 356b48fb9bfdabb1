/*
 * Drives the portrait paste-and-crop screen through the Screens helpers. The tests cover the
 * background strip and gallery pick, sticker dragging, the text dialog's font, colour, background,
 * opacity, alignment and keyboard controls, delete, save, and the saved-images dialog. They also
 * check the header or banner choice on connectivity, and the file filter and date comparator.
 * Setup opens a new activity and idles the main looper. A hit at the canvas centre (X, Y) shows
 * whether something is placed there.
 */
package com.activity.paste.image;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.activity.paste.image.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.SeekBar;

import com.activity.save.image.SavedImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import unique.waterfall.photoeditor.photoframe.R;

@RunWith(RobolectricTestRunner.class)
public class PortraitScreenTest {
	Act_Paste_Crop_Image_Portrait s;

	@Before
	public void open() {
		s = Robolectric.setupActivity(Act_Paste_Crop_Image_Portrait.class);
		idle();
	}

	@Test
	public void stripBackgroundsAndGallery() {
		// Portrait expects drawables big_bg_portrait_1_1 to _10, portLand 1 in the gallery
		// request, and a 90x160 bitmap.
		stripAndGallery(s, s.backgroundImage, "big_bg_portrait_1_", 1, 90, 160);
	}

	@Test
	public void stickerIsPlacedAndDragged() {
		placeSticker(s);
		touch(s.cropView, MotionEvent.ACTION_DOWN, X, Y);
		touch(s.cropView, MotionEvent.ACTION_MOVE, X + 100, Y + 100);
		touch(s.cropView, MotionEvent.ACTION_UP, X + 100, Y + 100);
		// After the drag of 100 px each way, the sticker is under the new point and no longer
		// under the centre.
		assertTrue(hit(s.cropView, X + 100, Y + 100));
		assertFalse(hit(s.cropView, X, Y));
	}

	@Test
	public void textGridsSetFontColourBackgroundAndOpacity() {
		click(s, "relativeBtnText");
		tap(s.fontGrid, 2);
		// Font cell 2 is text_type_face_3.TTF and colour cell 4 is blue; colour cell 9 opens the
		// picker, whose Positive button sets red.
		assertEquals("fonts/text_type_face_3.TTF", shadowOf(s.editText.getTypeface()).getFontDescription().getFamilyName());
		tap(s.colorGrid, 4);
		assertEquals(Color.BLUE, s.editText.getCurrentTextColor());
		tap(s.colorGrid, 9);
		answerPicker(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.RED, s.editText.getCurrentTextColor());
		// The background icon swaps the colour grid for the background layout and hides the font
		// grid.
		click(s.colorBgIcon);
		assertEquals(VISIBLE, s.backgroundColorLayout.getVisibility());
		assertEquals(GONE, s.fontGrid.getVisibility());
		tap(s.backgroundColorGrid, 3);
		SeekBar opacity = (SeekBar) s.textDialog.findViewById(R.id.seekBarText);
		opacity.setProgress(128);
		// Background cell 3 is red, and opacity 128 becomes alpha 0x80.
		assertEquals(0x80FF0000, ((ColorDrawable) s.editText.getBackground()).getColor());
		tap(s.backgroundColorGrid, 0);
		opacity.setProgress(50);
		// Cell 0 gives colour 0, fully transparent, whatever the opacity.
		assertEquals(0, ((ColorDrawable) s.editText.getBackground()).getColor());
		// A second click on the background icon goes back to the colour grid.
		click(s.colorBgIcon);
		assertEquals(VISIBLE, s.colorGrid.getVisibility());
	}

	@Test
	public void textAlignsTogglesAndIsPlacedByDone() {
		click(s, "relativeBtnText");
		var imm = shadowOf((InputMethodManager) s.getSystemService(Context.INPUT_METHOD_SERVICE));
		// Opening the text dialog shows the soft keyboard; the keyboard icon hides it, and a
		// second click shows it again.
		assertTrue(imm.isSoftInputVisible());
		click(s.keyboardIcon);
		assertFalse(imm.isSoftInputVisible());
		click(s.keyboardIcon);
		// Each click on the align icon moves to the next setting: right, then left, then centre.
		for (int g : new int[] { Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL }) {
			click(s.alignIcon);
			assertEquals(g, s.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		}
		click(s.colorIcon);
		click(s.fontIcon);
		assertEquals(GONE, s.colorGrid.getVisibility());
		assertEquals(GONE, s.fontGrid.getVisibility());
		s.editText.setText("Hi");
		click(s.doneIcon);
		assertFalse(s.textDialog.isShowing());
		// Done closes the dialog, hides the keyboard and places the text at the centre.
		assertFalse(imm.isSoftInputVisible());
		assertTrue(hit(s.cropView, X, Y));
	}

	@Test
	public void deleteClears() {
		placeSticker(s);
		click(s, "relativeBtnCrop");
		click(s, "relativeBtnDelete");
		assertFalse(hit(s.cropView, X, Y));
		// Delete clears the canvas and hides the background strip that the Crop button opened.
		assertEquals(GONE, s.backgroundScroll.getVisibility());
	}

	@Test
	public void saveWritesThePngAndOpensShare() {
		saveAndShare(s);
	}

	@Test
	public void cropedImagesNewestFirstAndATapPastes() throws Exception {
		// Out of order on purpose: file 1 is newest (3000000), then file 2, then file 0, so the
		// grid order is files 1, 2, 0.
		long[] times = { 1000000L, 3000000L, 2000000L };
		writePngs(times);
		click(s, "relativeBtnCrop");
		click(s, "ibCropedImages");
		GridView grid = (GridView) s.savedDialog.findViewById(R.id.gvDisplayCropImage);
		assertEquals(GONE, s.savedDialog.findViewById(R.id.txtDisplayCropImage).getVisibility());
		assertEquals(3, grid.getCount());
		for (int i = 0; i < 3; i++) {
			SavedImageItem item = (SavedImageItem) grid.getItemAtPosition(i);
			// Reads digit i of "120" to get the file index expected at grid position i.
			int n = "120".charAt(i) - '0';
			assertEquals(new File(dir(), n + ".png").getPath(), item.path);
			// The date label uses this pattern in the default locale and time zone.
			assertEquals(new SimpleDateFormat("MMM dd hh:mm aaa").format(new Date(times[n])), item.date);
		}
		grid.performItemClick(null, 0, 0);
		assertFalse(s.savedDialog.isShowing());
		assertTrue(hit(s.cropView, X, Y));
	}

	@Test
	public void cropedImagesNoneShowsTheWord() {
		click(s, "relativeBtnCrop");
		click(s, "ibCropedImages");
		assertEquals(VISIBLE, s.savedDialog.findViewById(R.id.txtDisplayCropImage).getVisibility());
		assertEquals(GONE, s.savedDialog.findViewById(R.id.gvDisplayCropImage).getVisibility());
	}

	@Test
	public void headerWhenOfflineBannerWhenOnline() {
		assertEquals(GONE, s.findViewById(R.id.headerTextView).getVisibility());
		assertEquals(VISIBLE, s.findViewById(R.id.bannerAds).getVisibility());
		// Robolectric starts connected; clearing the active network only matters for an activity
		// created afterwards, so a new one is built.
		shadowOf((ConnectivityManager) s.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		s = Robolectric.setupActivity(Act_Paste_Crop_Image_Portrait.class);
		assertEquals(VISIBLE, s.findViewById(R.id.headerTextView).getVisibility());
		assertEquals(GONE, s.findViewById(R.id.bannerAds).getVisibility());
	}

	@Test
	public void fileFilterAndDateOrder() throws Exception {
		dir().mkdirs();
		String[] names = { "a.png", "b.JPG", "c.jpeg", "d.gif", "e.txt" };
		for (int i = 0; i < names.length; i++) {
			File f = new File(dir(), names[i]);
			f.createNewFile();
			f.setLastModified(1000000L * (i + 1));
			// The first three names pass: png, JPG and jpeg, in any letter case. gif and txt fail.
			assertEquals(names[i], i < 3, new ImageFileFilter(s).accept(f));
		}
		File folder = new File(dir(), "f.png");
		folder.mkdir();
		// A directory is refused even when its name ends in .png.
		assertFalse(new ImageFileFilter(s).accept(folder));
		File older = new File(dir(), "a.png"), newer = new File(dir(), "b.JPG");
		// Orders by last-modified time, newest first: b.JPG (2000000) sorts before a.png
		// (1000000).
		assertTrue(new FileDateComparator(s).compare(newer, older) < 0);
		assertTrue(new FileDateComparator(s).compare(older, newer) > 0);
	}
}
