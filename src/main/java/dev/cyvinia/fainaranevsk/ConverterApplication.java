/*
 * Process-wide holder for a shown-ad flag and one interstitial ad, which every activity reaches
 * through getApplication(). MainActivity loads the ad on create and clears the flag on destroy.
 */
package dev.cyvinia.fainaranevsk;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ConverterApplication extends Application {
	private boolean adIsShown = false;
    public void setIsShown(boolean isShown) {
        adIsShown = isShown;
    }
    public boolean adIsShown() {
        return adIsShown;
    }
    
	private InterstitialAd interstitial;
	public void loadInterstitial(){
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.aidmej));
		    AdRequest adRequest = new AdRequest.Builder().build(); 
		    interstitial.loadAd(adRequest);
}
	/**
	 * loadInterstitial must run first, or interstitial is still null.
	 */
	public void showInterstitial(){
		  interstitial.show();
	}
}
