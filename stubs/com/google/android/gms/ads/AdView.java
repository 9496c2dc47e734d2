// Stand-in for the ad service's banner view (Google Mobile Ads), which is not served here:
// a plain strip that shows a label once a banner has been requested.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setText("Реклама");
	}
}
