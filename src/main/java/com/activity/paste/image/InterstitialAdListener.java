/*
 * Asks the portrait screen to load a new interstitial each time one is closed, so an ad is ready
 * for next time.
 */
package com.activity.paste.image;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next interstitial when one closes.
 */
class InterstitialAdListener extends AdListener {
	final Act_Paste_Crop_Image_Portrait context;

	InterstitialAdListener(Act_Paste_Crop_Image_Portrait context) {
		this.context = context;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		context.loadInterstitial();
	}
}
