/*
 * Shows the about screen. Three captions get the Lobster font from assets, a developer button
 * opens the developer's store listing, and one caption is filled with the installed version name
 * read from the package manager.
 */
package dev.cyvinia.fainaranevsk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AboutActivity extends Activity {
	private Typeface typeface;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		typeface = Typeface.createFromAsset(getAssets(), "lobster.ttf");
        ((TextView) findViewById(R.id.tvCaption)).setTypeface(typeface);
        ((TextView) findViewById(R.id.TextView02)).setTypeface(typeface);
        ((TextView) findViewById(R.id.TextView01)).setTypeface(typeface);
        Button btdev = (Button) findViewById(R.id.but_dev);
        btdev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			  // Tries the market: search URI first. If no installed app can handle it,
			  // ActivityNotFoundException is caught and the same listing opens as an http web page
			  // instead.
			  try {
			        startActivity(new Intent(Intent.ACTION_VIEW)
			            .setData(Uri.parse(GOOGLE_PLAY_MARKET_LINK)));
			    } catch(ActivityNotFoundException e) {
			        startActivity(new Intent(Intent.ACTION_VIEW)
			            .setData(Uri.parse(GOOGLE_PLAY_WEB_LINK)));
			    }			
			}
		});
        TextView ver = (TextView) findViewById(R.id.TextView01);
		try {
			// TextView01 already got the font above, and here its text is replaced with
			// versionName. The lookup is for this app's own package name, so the catch only logs.
			ver.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}	
	}
	 private static final String GOOGLE_PLAY_MARKET_LINK =
		        "market://search?q=pub:example.developer";
		    private static final String GOOGLE_PLAY_WEB_LINK =
		        "http://play.google.com/store/apps/developer?id=example.developer";
}
