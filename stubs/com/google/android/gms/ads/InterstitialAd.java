// Stand-in for the ad service's full-screen ad (Google Mobile Ads), which is not served here:
// once loaded, show() puts up a toast in place of the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public void show() {
		if (loaded) {
			Toast.makeText(context, "Реклама: " + adUnitId, Toast.LENGTH_SHORT).show();
		}
	}
}
