/*
 * Keeps a counter per key in the default shared preferences. show() adds one to the counter and
 * reports whether the prompt is due. The three buttons write the user's answer under the key
 * passed in the "varname" extra. The rate button opens the store listing and falls back to the web
 * page when no app handles the market link. The value -1 marks a key as finished, so show() stops
 * counting it.
 */
package im.dev.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

//Asks the user to rate the app. The count of show() calls is kept under the caller's name.
public class RatingActivity extends Activity {
	private static final int NEVER = -1;
	private static final int CALLS = 3;
	private static final String MARKET_LINK = "market://details?id=";
	private static final String WEB_LINK = "http://play.google.com/store/apps/details?id=";

	//True from the third call on, until the user answers; "later" counts again from zero, "rate" and "no" end it.
	public boolean show(Context context, String varname) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		int count = preferences.getInt(varname, 0);
		if (count == NEVER) {
			return false;
		}
		count++;
		// commit() writes synchronously, so the next call reads the count that was just stored.
		preferences.edit().putInt(varname, count).commit();
		return count >= CALLS;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rating);
		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_LINK + getPackageName())));
				} catch (ActivityNotFoundException e) {
					// Reached when no app handles the market: scheme; the web URL carries the same
					// package id.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_LINK + getPackageName())));
				}
				answer(NEVER);
			}
		});
		findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(0);
			}
		});
		findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(NEVER);
			}
		});
	}

	/**
	 * The starter must pass, as the "varname" extra, the same key it uses with show(); otherwise
	 * the answer is stored under another key.
	 */
	private void answer(int count) {
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putInt(getIntent().getStringExtra("varname"), count).commit();
		finish();
	}
}
