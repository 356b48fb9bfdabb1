/*
 * Taps one built cell in each of four grid adapters (stickers, fonts, colours, backgrounds), with
 * the test itself as the ColorFontCallback. Each callback adds a labelled string to calls, so one
 * list shows which callback fired, with what value, in tap order.
 */
package com.activity.paste.image;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.widget.BaseAdapter;
import android.widget.GridView;


import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unique.waterfall.photoeditor.photoframe.AppResources;
import unique.waterfall.photoeditor.photoframe.R;

/** Each grid's tap hands its own value to the screen, through its own callback method. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTapTest implements ColorFontCallback {
	/**
	 * Colours are written by Integer.toHexString, which gives eight hex digits for an opaque ARGB
	 * value such as ffff0000.
	 */
	final ArrayList<String> calls = new ArrayList<String>();
	final Context context = RuntimeEnvironment.getApplication();

	public void onColorPicked(int color) { calls.add("color " + Integer.toHexString(color)); }
	public void onFontPicked(Object font) { calls.add("font " + font); }
	public void onBackgroundPicked(int color) { calls.add("background " + Integer.toHexString(color)); }
	public void onStickerPicked(int sticker) { calls.add("sticker " + sticker); }

	/**
	 * Builds the cell with a fresh GridView as parent and clicks the cell itself, so the adapter's
	 * own click listener fires rather than a grid item click.
	 */
	void tap(BaseAdapter adapter, int position) {
		adapter.getView(position, null, new GridView(context)).performClick();
	}

	@Test
	public void eachTapHandsItsValueToTheCallback() {
		// Sticker position 2 reports R.drawable.sticker_3, the third entry.
		tap(new StickerAdapter(context, R.layout.class_sticker, AppResources.stickers, this), 2);
		tap(new FontAdapter(context, new String[] { "fonts/text_type_face_1.ttf", "fonts/text_type_face_3.TTF" }, this), 1);
		ColorAdapter colors = new ColorAdapter(context, this);
		tap(colors, 2);
		// The last colour cell, labelled "More", still reports a colour (ff123123) to
		// onColorPicked.
		tap(colors, colors.getCount() - 1);
		BackgroundAdapter backgrounds = new BackgroundAdapter(context, this);
		tap(backgrounds, 0);
		tap(backgrounds, 3);
		// Background cells report ff123123 at position 0 (labelled "None"), red at 3 and f2f1f0 at
		// the last.
		tap(backgrounds, backgrounds.getCount() - 1);
		assertEquals("[sticker " + R.drawable.sticker_3 + ", font fonts/text_type_face_3.TTF, color ffff0000, color ff123123,"
				+ " background ff123123, background ffff0000, background fff2f1f0]", calls.toString());
		assertEquals("More", ((android.widget.TextView) colors.getView(colors.getCount() - 1, null, null)).getText());
		assertEquals("None", ((android.widget.TextView) backgrounds.getView(0, null, null)).getText());
	}
}
