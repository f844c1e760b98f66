// Stand-in for the legacy AdMob SDK (com.google.ads): a banner view that never fills an ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		// No ad ever fills it, so it takes no room.
		setVisibility(GONE);
	}

	/**
	 * loadAd does nothing here, whereas the SDK's sends the request and fills the banner when an
	 * ad arrives.
	 */
	public void loadAd(AdRequest request) {
	}
}
