package com.activity.image.picker;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The image loader's listener for the picker's thumbnails; the loader itself shows them.
 */
class ImageLoadListener extends SimpleImageLoadingListener {
	final ImagePickerAdapter adapter;

	ImageLoadListener(ImagePickerAdapter adapter) {
		this.adapter = adapter;
	}
}
