// Stand-in for Google Mobile Ads' AdRequest (ad services are not rebuilt here): it only carries
// what the screens set.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
