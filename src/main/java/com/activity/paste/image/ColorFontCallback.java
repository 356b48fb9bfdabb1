package com.activity.paste.image;

/**
 * What the text and sticker dialogs' grids report back to their screen.
 */
public interface ColorFontCallback {
	void onColorPicked(int color);

	void onFontPicked(Object font);

	void onBackgroundPicked(int color);

	void onStickerPicked(int sticker);
}
