/*
 * Drives the landscape paste-and-crop screen through the shared Screens helpers. The tests cover
 * the background strip and gallery pick, the text dialog's grids and icons, delete, save, and the
 * saved-images dialog. The last test runs SaveImageTask's transparent-trim rule directly. Each
 * test gets a new activity, and setup drains the main looper so posted work is done before the
 * first click. A hit at the canvas centre (X, Y) shows whether something is placed there.
 */
package com.activity.paste.image;

import static android.content.DialogInterface.*;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.activity.paste.image.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.SeekBar;

import com.activity.save.image.AppConfig;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import unique.waterfall.photoeditor.photoframe.R;

/** The landscape screen's own listeners and save task (the shared grids and canvas are tested with Portrait). */
@RunWith(RobolectricTestRunner.class)
public class LandscapeScreenTest {
	Act_Paste_Crop_Image_Landscape s;

	@Before
	public void open() {
		s = Robolectric.setupActivity(Act_Paste_Crop_Image_Landscape.class);
		// Setup posts work to the main looper; idling runs it so the first click finds the screen
		// ready.
		idle();
	}

	@Test
	public void stripBackgroundsAndGallery() {
		// The strip must show drawables big_bg_landscape_1_1 to _10, the gallery request must
		// carry portLand 2, and a 160x90 landscape bitmap must come back as the background.
		stripAndGallery(s, s.backgroundImage, "big_bg_landscape_1_", 2, 160, 90);
	}

	@Test
	public void stickerTextDelete() {
		placeSticker(s);
		click(s, "relativeBtnText");
		tap(s.fontGrid, 0);
		assertEquals("fonts/text_type_face_1.ttf", shadowOf(s.editText.getTypeface()).getFontDescription().getFamilyName());
		// Cell 9 opens a colour picker; Negative keeps the white text, Positive sets red.
		tap(s.textColorGrid, 9);
		answerPicker(BUTTON_NEGATIVE);
		assertEquals(Color.WHITE, s.editText.getCurrentTextColor());
		tap(s.textColorGrid, 9);
		answerPicker(BUTTON_POSITIVE);
		assertEquals(Color.RED, s.editText.getCurrentTextColor());
		click(s.colorBgIcon);
		assertEquals(GONE, s.textColorGrid.getVisibility());
		tap(s.backgroundColorGrid, 9);
		answerPicker(BUTTON_POSITIVE);
		((SeekBar) s.textDialog.findViewById(R.id.seekBarText)).setProgress(128);
		assertEquals(0x80FF0000, ((ColorDrawable) s.editText.getBackground()).getColor());
		click(s.colorBgIcon);
		click(s.colorIcon);
		click(s.fontIcon);
		// GONE is 8 and VISIBLE 0, so the AND is 8 only when both grids are GONE; 8 & 0 gives 0.
		assertEquals(GONE, s.textColorGrid.getVisibility() & s.fontGrid.getVisibility());
		click(s.alignIcon);
		assertEquals(Gravity.RIGHT, s.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		click(s.keyboardIcon);
		assertFalse(shadowOf(s.getSystemService(InputMethodManager.class)).isSoftInputVisible());
		s.editText.setText("Hi");
		click(s.doneIcon);
		assertFalse(s.textDialog.isShowing());
		// The text and the sticker both sit at the centre; delete removes both, so the second hit
		// finds nothing.
		assertTrue(hit(s.cropView, X, Y));
		click(s, "relativeBtnDelete");
		assertFalse(hit(s.cropView, X, Y));
	}

	@Test
	public void saveWritesThePngAndOpensShare() {
		saveAndShare(s);
	}

	@Test
	public void cropedImages() throws Exception {
		click(s, "relativeBtnCrop");
		click(s, "ibCropedImages");
		// With no saved files yet, the dialog shows its empty-message view.
		assertEquals(VISIBLE, s.savedDialog.findViewById(R.id.txtDisplayShowImage2).getVisibility());
		writePngs(1000000L, 2000000L, 3000000L);
		// The second click reads the folder again and now finds the three new PNGs.
		click(s, "ibCropedImages");
		GridView grid = (GridView) s.savedDialog.findViewById(R.id.gvDisplayShowImage);
		assertEquals(3, grid.getCount());
		grid.performItemClick(null, 2, 2);
		assertFalse(s.savedDialog.isShowing());
		assertTrue(hit(s.cropView, X, Y));
	}

	@Test
	public void aSaveWhoseFileCannotBeOpenedFails() {
		AppConfig.fileName = "taken";
		// mkdirs makes a directory named taken.png at the exact path the PNG would take, so
		// opening the file for writing fails.
		new File(dir(), "saved/taken.png").mkdirs();
		assertFalse(s.saveBitmapToFile("", 100, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
	}

	/**
	 * Both save tasks crop to the box from the top-left content pixel to the bottom-right one, both
	 * kept; no content, or content in one row or column, is kept whole.
	 */
	@Test
	public void trimRule() {
		// two content pixels (x, y), then the width and height kept; the last case has none
		int[][] cases = { { 2, 3, 6, 8, 5, 6 }, { 2, 4, 7, 4, 10, 10 }, { 4, 1, 4, 8, 10, 10 }, { -1, 0, 0, 0, 10, 10 } };
		// Case one trims to x 2..6 and y 3..8, giving 5 by 6; cases two and three lie in one row
		// or one column and stay 10 by 10.
		for (int[] c : cases) {
			Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
			if (c[0] >= 0) {
				b.setPixel(c[0], c[1], Color.RED);
				b.setPixel(c[2], c[3], Color.RED);
			}
			Bitmap t = SaveImageTask.trimTransparent(b);
			assertEquals(c[4], t.getWidth());
			assertEquals(c[5], t.getHeight());
			// Only the first case has width 5; its trimmed top-left is the red pixel from (2, 3).
			// The other cases must match the original's transparent corner.
			assertEquals(c[4] == 5 ? Color.RED : b.getPixel(0, 0), t.getPixel(0, 0));
		}
	}
}
