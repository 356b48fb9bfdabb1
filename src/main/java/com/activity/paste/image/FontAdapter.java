/*
 * Feeds a grid one cell per font asset path, each showing the sample "Abc" in that typeface. Cells
 * are reused TextViews, and clicking one passes its path to the shared callback's onFontPicked.
 */
package com.activity.paste.image;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The text dialog's font grid: a sample word per font asset path; a tap hands that path to the
 * screen.
 */
public class FontAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Paths are relative to the assets folder; getCount, getItem and each cell's click all index
	 * into this array.
	 */
	private final String[] fontPaths;
	private final ColorFontCallback callback;

	public FontAdapter(Context context, String[] fontPaths, ColorFontCallback callback) {
		this.context = context;
		this.fontPaths = fontPaths;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return fontPaths.length;
	}

	@Override
	public Object getItem(int position) {
		return fontPaths[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A reused view is cast straight to TextView, since this adapter only creates TextViews.
		TextView cell = convertView != null ? (TextView) convertView : new TextView(context);
		cell.setText("Abc");
		cell.setTextSize(20);
		cell.setTextColor(Color.WHITE);
		cell.setGravity(Gravity.CENTER);
		// The typeface is loaded from assets on every bind, including binds of reused cells.
		cell.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
		// A new listener replaces the old one on a reused cell, so a click reports the path for
		// this position.
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onFontPicked(fontPaths[position]);
			}
		});
		return cell;
	}
}
