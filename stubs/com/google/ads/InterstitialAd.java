// Stand-in for the legacy AdMob SDK (com.google.ads): a full-screen ad that never fills, so it is never ready.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Always false here, whereas the SDK's becomes true once loadAd has received an ad.
	 * setAdListener also keeps no listener here.
	 */
	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
