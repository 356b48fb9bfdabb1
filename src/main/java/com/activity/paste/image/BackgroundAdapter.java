package com.activity.paste.image;

import android.content.Context;
import android.graphics.Color;

/**
 * The text dialog's background grid: a "None" cell (#123123) that clears the background, swatches,
 * and a "More" cell (#f2f1f0) for the custom colour picker; a tap hands the value to the screen.
 */
public class BackgroundAdapter extends ColorAdapter {
	static final int NONE = Color.parseColor("#123123");
	static final int MORE = Color.parseColor("#f2f1f0");

	public BackgroundAdapter(Context context, ColorFontCallback callback) {
		super(context, callback, new int[] { NONE, Color.WHITE, Color.BLACK, Color.RED, Color.GREEN,
				Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, MORE });
	}

	@Override
	String label(int color) {
		return color == NONE ? "None" : color == MORE ? "More" : null;
	}

	@Override
	void pick(int color) {
		callback.onBackgroundPicked(color);
	}
}
