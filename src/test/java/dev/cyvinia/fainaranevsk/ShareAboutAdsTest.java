/*
 * Checks behaviour shared across screens. This covers every screen's share button and the about
 * screen's developer link. It also covers the ad banner and its strip, which depend on
 * connectivity, and the interstitial shown on the first toasts list.
 */
package dev.cyvinia.fainaranevsk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareAboutAdsTest {
	@Test
	public void shareButtonOfEachScreenOffersTheApp() {
		// Screens.toasts also opens the main screen; the loop then clicks share on four screens of
		// different kinds.
		for (Activity screen : List.of(Screens.toasts(2, "Свадебные тосты"), Screens.open(MainActivity.class, null),
				Screens.open(FavoriteActivity.class, null), Screens.viewer(4, "Свадебные тосты"))) {
			screen.findViewById(R.id.btShare).performClick();
			Intent chooser = shadowOf(screen).getNextStartedActivity();
			assertEquals("Рассказать о приложении", chooser.getStringExtra(Intent.EXTRA_TITLE));
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("text/plain", send.getType());
			assertEquals("Тосты на любой праздник", send.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals("Больше тостов в приложении «Тосты».", send.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void aboutShowsTheVersionAndOpensTheMarketElseTheWeb() {
		AboutActivity about = Screens.open(AboutActivity.class, null);
		// Shows the package's version name.
		assertEquals("1.0", ((TextView) about.findViewById(R.id.TextView01)).getText().toString());
		about.findViewById(R.id.but_dev).performClick();
		// With no activity checks, any intent starts, so the market search link is used.
		assertEquals("market://search?q=pub:example.developer", Screens.nextStarted().getDataString());

		String web = "http://play.google.com/store/apps/developer?id=example.developer";
		// With checks on, an intent that no activity resolves fails to start. A browser is
		// registered only for the web URL, which leaves the market link unresolved, so the screen
		// falls back to the web page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		about.findViewById(R.id.but_dev).performClick();
		assertEquals(web, Screens.nextStarted().getDataString());
	}

	@Test
	public void bannerIsRequestedOnlineAndItsStripGoneOffline() {
		MainActivity online = Screens.open(MainActivity.class, null);
		// While a network is active, the banner view here is a TextView with this label.
		assertEquals("Реклама", ((TextView) online.findViewById(R.id.adView)).getText().toString());

		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, each screen hides its ad strip, adlin, entirely.
		shadowOf(network).setActiveNetworkInfo(null);
		for (Activity offline : List.of(Screens.open(MainActivity.class, null), Screens.toasts(1, "На день рождения"),
				Screens.open(FavoriteActivity.class, null), Screens.viewer(1, "На день рождения"))) {
			assertEquals(View.GONE, offline.findViewById(R.id.adlin).getVisibility());
		}
	}

	@Test
	public void interstitialShowsOnceOnTheFirstToastsList() {
		Screens.open(MainActivity.class, null);
		// The main screen shows no interstitial; under test it is counted as a Toast.
		assertEquals(0, ShadowToast.shownToastCount());
		Screens.open(ToastsActivity.class, new Intent().putExtra("id", 1).putExtra("name", "На день рождения"));
		assertEquals(1, ShadowToast.shownToastCount());
		Screens.open(ToastsActivity.class, new Intent().putExtra("id", 2).putExtra("name", "Свадебные тосты"));
		// The second toasts list shows no further one.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
