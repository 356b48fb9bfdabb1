/*
 * Exercises the multi-touch image canvas. Setup adds two 40x40 drawables centred at (100, 100) and
 * (120, 100), so they overlap from x 100 to 120. touch() builds a MotionEvent with as many
 * pointers as x, y pairs given. The tests check that one finger drags the later-added image where
 * the two overlap, that a touch on empty space is refused, and that two fingers scale and turn an
 * image.
 */
package com.library.photosorter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropImageViewTest {
	CropImageView view;

	@Before
	public void twoOverlappingImages() {
		view = new CropImageView(RuntimeEnvironment.getApplication(), null);
		view.addImage(null, square(), 100, 100);
		view.addImage(null, square(), 120, 100);
	}

	static GradientDrawable square() {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setSize(40, 40);
		return drawable;
	}

	/**
	 * Pointer ids run 0, 1 and so on in argument order; pressure and size are both 1.
	 */
	static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void oneFingerDragsTheTopMostImageUnderIt() {
		// x 110 falls inside both squares (80..120 and 100..140); only the second, added later,
		// moves, by (30, 50) to (150, 150).
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 110, 100));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 140, 150));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 140, 150));
		assertEquals(100, view.images.get(0).centerX, 0);
		assertEquals(150, view.images.get(1).centerX, 0);
		assertEquals(150, view.images.get(1).centerY, 0);
	}

	@Test
	public void aTouchOnEmptySpaceMovesNothing() {
		// (300, 300) lies outside both squares, so the down event is refused and the following
		// move changes nothing.
		assertFalse(view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 300)));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100));
		assertEquals(100, view.images.get(0).centerX, 0);
		assertEquals(120, view.images.get(1).centerX, 0);
	}

	@Test
	public void twoFingersScaleAndTurnTheImage() {
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 90, 100));
		// Only the first image covers (90, 100). The fingers start 20 apart along x; the move puts
		// them 40 apart along y, so the span doubles and turns 90 degrees.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 90, 100, 110, 100));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 90, 100, 90, 140));
		CropImageView.Image image = view.images.get(0);
		assertEquals(2, image.scale, 0.001);
		assertEquals(90, image.angle, 0.001);
		// Turned and doubled, it now covers points it did not before.
		assertEquals(true, image.contains(100, 135));
		// The centre stays at 100 because the first finger never moved.
		assertEquals(100, image.centerX, 0);
	}
}
