package com.activity.blender;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next interstitial when one closes.
 */
class AdEventListener extends AdListener {
	final Act_Blender activity;

	AdEventListener(Act_Blender act_Blender) {
		activity = act_Blender;
	}

	@Override
	public void onAdClosed() {
		activity.loadInterstitial();
	}
}
