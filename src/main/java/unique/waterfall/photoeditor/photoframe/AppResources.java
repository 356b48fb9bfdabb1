/*
 * Keeps the six sticker drawable ids in one ordered array the screens can share.
 */
package unique.waterfall.photoeditor.photoframe;

/**
 * Drawables the screens share.
 */
public class AppResources {
	public static int[] stickers = { R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
			R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6 };
}
