package com.activity.paste.image;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The text dialog's colour grid: a swatch per colour and a "More" cell (#123123) for the custom
 * colour picker; a tap hands the cell's value to the screen.
 */
public class ColorAdapter extends BaseAdapter {
	static final int MORE = Color.parseColor("#123123");
	private final Context context;
	final ColorFontCallback callback;
	final int[] colors;

	public ColorAdapter(Context context, ColorFontCallback callback) {
		this(context, callback, new int[] { Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE,
				Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY, MORE });
	}

	ColorAdapter(Context context, ColorFontCallback callback, int[] colors) {
		this.context = context;
		this.callback = callback;
		this.colors = colors;
	}

	/** The word a marker cell shows, or null for a plain swatch. */
	String label(int color) {
		return color == MORE ? "More" : null;
	}

	void pick(int color) {
		callback.onColorPicked(color);
	}

	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Object getItem(int position) {
		return colors[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView cell = convertView != null ? (TextView) convertView : new TextView(context);
		cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 80));
		cell.setGravity(Gravity.CENTER);
		String label = label(colors[position]);
		cell.setText(label);
		cell.setTextColor(Color.WHITE);
		cell.setBackgroundColor(label == null ? colors[position] : Color.DKGRAY);
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pick(colors[position]);
			}
		});
		return cell;
	}
}
