/*
 * Checks the rating prompt's counting through real shared preferences. The main screen calls
 * show() under its own key each time it starts. Each button's answer changes what later show()
 * calls return for that key. The tests rely on each one starting with empty preferences.
 */
package dev.cyvinia.fainaranevsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import im.dev.rating.RatingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void thirdStartOfTheMainScreenOpensThePrompt() {
		Screens.open(MainActivity.class, null);
		Screens.open(MainActivity.class, null);
		// Two starts are not enough; the prompt is started on the third.
		assertNull(Screens.nextStarted());
		Screens.open(MainActivity.class, null);
		Intent prompt = Screens.nextStarted();
		assertEquals(RatingActivity.class.getName(), prompt.getComponent().getClassName());
		// The main screen keeps its count under this key.
		assertEquals("a13smsbox", prompt.getStringExtra("varname"));

		RatingActivity rating = Screens.open(RatingActivity.class, prompt);
		assertEquals("Вам нравится приложение?", ((TextView) rating.findViewById(im.dev.rating.R.id.textView1)).getText());
		assertEquals(5, ((android.view.ViewGroup) rating.findViewById(im.dev.rating.R.id.stars)).getChildCount());
	}

	@Test
	public void laterAsksAgainThreeCallsOnWhileRateAndNoEndThePrompts() {
		answer("later", im.dev.rating.R.id.button2);
		// After "later" the count restarts at zero, so the prompt is due again on the third call.
		assertEquals(List.of(false, false, true), ask("later", 3));

		answer("rate", im.dev.rating.R.id.button1);
		// Robolectric's activity checks are off by default, so the market intent starts and the
		// web fallback is not taken.
		assertEquals("market://details?id=dev.cyvinia.fainaranevsk", Screens.nextStarted().getDataString());
		assertEquals(List.of(false, false, false, false), ask("rate", 4));

		answer("no", im.dev.rating.R.id.button3);
		assertEquals(List.of(false, false, false, false), ask("no", 4));
	}

	private List<Boolean> ask(String name, int times) {
		List<Boolean> answers = new ArrayList<>();
		for (int i = 0; i < times; i++) {
			// A new instance each time works because show() reads only the preferences, not the
			// activity's state.
			answers.add(new RatingActivity().show(app, name));
		}
		return answers;
	}

	/** Asks until the prompt is due, then answers it with the button. */
	private void answer(String name, int button) {
		assertEquals(List.of(false, false, true), ask(name, 3));
		RatingActivity prompt = Screens.open(RatingActivity.class, new Intent().putExtra("varname", name));
		prompt.findViewById(button).performClick();
		assertTrue(prompt.isFinishing());
	}
}
