/*
 * Fills each grid cell from the given layout, with the item's date as text and a downsampled
 * decode of the item's file as image. Decoded bitmaps stay cached by path until clearCache
 * recycles and drops them, so scrolling back does not decode again. setItems swaps the list and
 * asks the grid to redraw.
 */
package com.activity.save.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import unique.waterfall.photoeditor.photoframe.R;

/**
 * The grid of the "Croped Images" dialogs: a thumbnail and its date per SavedImageItem.
 */
public class SavedImageAdapter extends BaseAdapter {
	private final Context context;
	private final int layoutId;
	private ArrayList items;
	/**
	 * Keyed by file path, so two items with the same path share one decoded bitmap.
	 */
	private final HashMap<String, Bitmap> thumbnails = new HashMap<String, Bitmap>();

	public SavedImageAdapter(Context context, int layoutId, ArrayList items) {
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/** Frees the thumbnails decoded so far. */
	public void clearCache() {
		for (Bitmap bitmap : thumbnails.values()) {
			bitmap.recycle();
		}
		thumbnails.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is refilled rather than inflated again.
		View cell = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layoutId, parent, false);
		SavedImageItem item = (SavedImageItem) items.get(position);
		Bitmap thumbnail = thumbnails.get(item.path);
		if (thumbnail == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at a quarter of the width and height, so a 4000×3000 photo becomes a
			// 1000×750 thumbnail.
			options.inSampleSize = 4;
			thumbnail = BitmapFactory.decodeFile(item.path, options);
			// A file that cannot be decoded is not cached, so its cell shows no image and the next
			// getView tries again.
			if (thumbnail != null) {
				thumbnails.put(item.path, thumbnail);
			}
		}
		((ImageView) cell.findViewById(R.id.imgGridItem)).setImageBitmap(thumbnail);
		((TextView) cell.findViewById(R.id.txtGridDate)).setText(item.date);
		return cell;
	}
}
