/*
 * Checks that the toast viewer opens on the page of the toast id it is given, among the toasts of
 * its category. Its counter and title follow the pager, its check box writes the shown toast's
 * favorite column, and send shares the shown text. Favorite values are read straight from the
 * database.
 */
package dev.cyvinia.fainaranevsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {
	@Test
	public void opensAtTheTappedToastAndFollowsSwipes() {
		ViewActivity viewer = Screens.viewer(2, "На день рождения");
		// Toast 2 is the second of three in its category, so the viewer opens at 2/3.
		assertEquals("2/3", text(viewer, R.id.textView12));
		assertEquals("Желаю, чтобы мечты сбывались, а друзья всегда были рядом. Выпьем за это!", page(viewer));

		pager(viewer).setCurrentItem(2, true);
		assertEquals("3/3", text(viewer, R.id.textView12));
		// The title follows the page; the third toast has its own name.
		assertEquals("Мудрый тост", text(viewer, R.id.title));
		assertEquals("Старик сказал: \"Годы — это не возраст, а опыт\". Пусть опыта будет много, а возраста не видно!",
				page(viewer));
	}

	@Test
	public void checkBoxWritesTheShownToastsFavorite() {
		ViewActivity viewer = Screens.viewer(2, "На день рождения");
		// Paging to toast 1 first shows that the check box acts on the shown page, not on the one
		// opened.
		pager(viewer).setCurrentItem(0, true);
		viewer.findViewById(R.id.check).performClick();
		assertEquals(1, favorite(1));
		assertEquals(0, favorite(2));
		pager(viewer).setCurrentItem(1, true);
		// Paging away and back shows that the box is set from the stored value for each page.
		pager(viewer).setCurrentItem(0, true);
		assertTrue(((CheckBox) viewer.findViewById(R.id.check)).isChecked());
		viewer.findViewById(R.id.check).performClick();
		assertEquals(0, favorite(1));
	}

	@Test
	public void sendOnTheStartPageSharesItsText() {
		ViewActivity viewer = Screens.viewer(4, "Свадебные тосты");
		viewer.findViewById(R.id.sendmail).performClick();
		Intent chooser = Screens.nextStarted();
		assertEquals("Отправить тост", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("За любовь, которая с годами становится только крепче! Горько!\n\n"
				+ "Больше тостов в приложении «Тосты».", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	private static ViewPager pager(ViewActivity viewer) {
		// Reached as the first child of flipcontainer.
		return (ViewPager) ((LinearLayout) viewer.findViewById(R.id.flipcontainer)).getChildAt(0);
	}

	/** The text of the page that the pager shows: AddPage's RelativeLayout, ScrollView, TextView. */
	private static String page(ViewActivity viewer) {
		ViewPager pager = pager(viewer);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Page views carry their position as their id, so the shown page is the child whose id
			// equals the current item.
			if (pager.getChildAt(i).getId() == pager.getCurrentItem()) {
				ViewGroup scroll = (ViewGroup) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
				return ((TextView) scroll.getChildAt(0)).getText().toString();
			}
		}
		return null;
	}

	private static String text(ViewActivity viewer, int id) {
		return ((TextView) viewer.findViewById(id)).getText().toString();
	}

	private static int favorite(int toast) {
		// A new helper opens the same database file the app uses, and it is closed after each
		// read.
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		try (Cursor cursor = db.rawQuery("SELECT favorite FROM data WHERE _id=?", new String[] {String.valueOf(toast)})) {
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			db.close();
		}
	}
}
