/*
 * Asks the landscape screen to load a new interstitial each time one is closed, so an ad is ready
 * for the next show.
 */
package com.activity.paste.image;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next interstitial when one closes.
 */
class LandscapeInterstitialAdListener extends AdListener {
	final Act_Paste_Crop_Image_Landscape context;

	LandscapeInterstitialAdListener(Act_Paste_Crop_Image_Landscape context) {
		this.context = context;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		context.loadInterstitial();
	}
}
