/*
 * Fills a grid with one ImageView per drawable id. New cells are inflated from the layout id given
 * at construction, and old cells are reused. Clicking a cell passes its drawable id to the shared
 * callback's onStickerPicked.
 */
package com.activity.paste.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The sticker dialog's grid: a tap hands that sticker's drawable id to the screen.
 */
public class StickerAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The root of this layout must be an ImageView, or the cast in getView fails.
	 */
	private final int layoutId;
	private final int[] stickers;
	private final ColorFontCallback callback;

	public StickerAdapter(Context context, int layoutId, int[] stickers, ColorFontCallback callback) {
		this.context = context;
		this.layoutId = layoutId;
		this.stickers = stickers;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return stickers.length;
	}

	@Override
	public Object getItem(int position) {
		return stickers[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reused views skip inflation; passing parent with false applies the grid's layout params
		// without attaching the view.
		ImageView cell = (ImageView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layoutId, parent, false));
		cell.setImageResource(stickers[position]);
		// A new listener replaces the old one on each bind, so a reused cell reports the sticker
		// for its current position.
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onStickerPicked(stickers[position]);
			}
		});
		return cell;
	}
}
