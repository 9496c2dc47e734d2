/*
 * Runs the related-apps screen against a local HTTP server on port 80. It checks what the screen
 * lists and what happens when loading fails. On launch the screen starts the main screen at once.
 * It then fills its items layout with one row per served app, and each row opens its link with
 * ACTION_VIEW when clicked.
 */
package dev.cyvinia.fainaranevsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import related.RelatedServer;

@RunWith(RobolectricTestRunner.class)
public class RelatedActivityTest {
	@Test
	public void launchOpensMainAndListsEveryServedAppWithItsIcon() throws Exception {
		// The server is stopped in finally so a later test can bind port 80 again.
		HttpServer server = RelatedServer.start(80);
		try {
			RelatedActivity related = Screens.open(RelatedActivity.class, null);
			assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
			LinearLayout items = related.findViewById(R.id.items);
			// Rows and icons arrive asynchronously, so the test idles the main looper until all
			// three rows exist and the last icon is set.
			Screens.waitFor(() -> items.getChildCount() == 3
					&& ((ImageView) items.getChildAt(2).findViewById(R.id.imgIcon)).getDrawable() != null);

			Map<String, String> urls = new HashMap<>();
			for (int i = 0; i < items.getChildCount(); i++) {
				View item = items.getChildAt(i);
				assertNotNull(((ImageView) item.findViewById(R.id.imgIcon)).getDrawable());
				item.performClick();
				Intent open = Screens.nextStarted();
				assertEquals(Intent.ACTION_VIEW, open.getAction());
				// Links are collected by title so that the check below ignores row order.
				urls.put(((TextView) item.findViewById(R.id.tvTitle)).getText().toString(), open.getDataString());
			}
			assertEquals(Map.of("Поздравления в стихах", "market://details?id=example.greetings.poems",
					"Анекдоты", "market://details?id=example.jokes",
					"Открытки к праздникам", "http://apps.example/cards"), urls);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void failedLoadClosesTheScreen() throws Exception {
		// A server that has no list (with none at all, the client gives up only after its 30 s timeout).
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			// A 404 with no body (length -1) makes the request fail quickly.
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		try {
			RelatedActivity related = Screens.open(RelatedActivity.class, null);
			// A failed load finishes the screen rather than leaving it empty.
			Screens.waitFor(related::isFinishing);
			assertTrue(related.isFinishing());
		} finally {
			server.stop(0);
		}
	}
}
