/*
 * Stand-in for the AppBrain ad SDK's ad service. No ad network is reachable here, so the
 * offer wall and the interstitial never show.
 */
package com.appbrain;

import android.content.Context;

public class AdService {

	public void showOfferWall(Context context) {
	}

	/**
	 * Always false; the AppBrain SDK returns true when it shows one.
	 */
	public boolean showInterstitial(Context context) {
		return false;
	}
}
