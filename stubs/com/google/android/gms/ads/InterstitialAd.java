// Stand-in for Google Mobile Ads' InterstitialAd (not served here): no ad server is reached, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String mAdUnitId;

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void loadAd(AdRequest pAdRequest) {
		Log.i("InterstitialAd", "no ad server: no interstitial loaded for " + mAdUnitId);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
