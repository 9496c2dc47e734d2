/*
 * Drives the category, toast and favourites lists as a user would. It checks the rows they show
 * and the intents a tap starts against the bundled database's contents. Started intents are read
 * in order from the application shadow through Screens.
 */
package dev.cyvinia.fainaranevsk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	@Test
	public void categoriesListTheTopLevelOnesAndOpenTheTappedOne() {
		MainActivity main = Screens.open(MainActivity.class, null);
		ListView list = main.findViewById(R.id.listView1);
		assertEquals(List.of("На день рождения", "Свадебные тосты", "Новогодние тосты"), Screens.rows(list));

		Screens.tapRow(list, 1);
		Intent toasts = Screens.nextStarted();
		assertEquals(ToastsActivity.class.getName(), toasts.getComponent().getClassName());
		// Tapping row 1 sends that category's _id, 2, and its name as extras.
		assertEquals(2, toasts.getIntExtra("id", 0));
		assertEquals("Свадебные тосты", toasts.getExtras().getString("name"));
	}

	@Test
	public void toastRowsShowTheNameElseTheTextAndOpenTheViewer() {
		ListView list = Screens.toasts(1, "На день рождения").findViewById(R.id.listView1);
		assertEquals(List.of("За именинника",
				"Желаю, чтобы мечты сбывались, а друзья всегда были рядом. Выпьем за это!",
				"Мудрый тост"), Screens.rows(list));

		Screens.tapRow(list, 0);
		Intent named = Screens.nextStarted();
		assertEquals(ViewActivity.class.getName(), named.getComponent().getClassName());
		// A named toast passes its own name to the viewer; an unnamed one, listed by its text,
		// passes the category name instead.
		assertEquals(1, named.getIntExtra("id", 0));
		assertEquals("За именинника", named.getStringExtra("name"));
		Screens.tapRow(list, 1);
		Intent unnamed = Screens.nextStarted();
		assertEquals(2, unnamed.getIntExtra("id", 0));
		assertEquals("На день рождения", unnamed.getStringExtra("name"));
	}

	@Test
	public void favoritesListOnlyTheMarkedToastAndOpenTheViewerOverFavorites() {
		Screens.open(MainActivity.class, null);
		// Marking toast 4 in the viewer writes it as a favourite, so the favourites screen opened
		// next lists it.
		Screens.viewer(4, "Свадебные тосты").findViewById(R.id.check).performClick();

		ListView list = Screens.open(FavoriteActivity.class, null).findViewById(R.id.listView1);
		assertEquals(List.of("За молодых"), Screens.rows(list));
		Screens.tapRow(list, 0);
		ViewActivity viewer = Screens.open(ViewActivity.class, Screens.nextStarted());
		// The counter reads 1/1 because the viewer opened from favourites pages over the one
		// favourite.
		assertEquals("1/1", ((TextView) viewer.findViewById(R.id.textView12)).getText().toString());

		// Unmarked in the viewer, the toast stays in the list until it is reopened; tapping it
		// again opens a viewer with no pages.
		viewer.findViewById(R.id.check).performClick();
		Screens.tapRow(list, 0);
		ViewActivity empty = Screens.open(ViewActivity.class, Screens.nextStarted());
		// With no pages, the title shows the favourites heading instead of a toast name.
		assertEquals("Избранные", ((TextView) empty.findViewById(R.id.title)).getText().toString());
	}
}
