/*
 * Test helpers that act on screens through Robolectric. Activities are built through their whole
 * start-up lifecycle. List rows are read and tapped by asking the adapter for fresh row views.
 * Started intents are popped one at a time from the application shadow.
 */
package dev.cyvinia.fainaranevsk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests read off the screens and do to them, as a user would. */
final class Screens {
	private Screens() {
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() runs create through resume and makes the activity visible, so views and
		// listeners are ready.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens a category's toasts list the way the app does: the main screen comes first. */
	static ToastsActivity toasts(int category, String name) {
		open(MainActivity.class, null);
		return open(ToastsActivity.class, new Intent().putExtra("id", category).putExtra("name", name));
	}

	static ViewActivity viewer(int toast, String name) {
		return open(ViewActivity.class, new Intent().putExtra("id", toast).putExtra("name", name));
	}

	/** The text that each row of the list shows. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are built fresh with no convert view, so they need not be on screen.
			rows.add(shown((ViewGroup) list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	static void tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static String shown(ViewGroup row) {
		for (int i = 0; i < row.getChildCount(); i++) {
			// A row may hold several text views with one visible, such as a name or the toast
			// text; the first visible child is taken.
			if (row.getChildAt(i).getVisibility() == View.VISIBLE) {
				return ((TextView) row.getChildAt(i)).getText().toString();
			}
		}
		return null;
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls at most 200 rounds of 50 ms, about 10 s, and returns quietly on timeout, so
		// callers assert afterwards.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
