/*
 * A hand-driven runner under Robolectric that keeps its own back stack of activity controllers.
 * After the launch and after each step, after() drains the started intents: those naming a
 * component are opened and the rest are printed. It then destroys finished activities and resumes
 * whatever is newly on top. Screens are printed as an indented tree of visible text, check states,
 * buttons and images.
 */
package dev.cyvinia.fainaranevsk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import related.RelatedServer;

/**
 * The start command (see README), not a test: surefire runs it only when asked for by -Dtest=Start.
 * Under Robolectric it launches the manifest's launcher activity with the related-apps stand-in
 * server running (none with -Drelated=off), follows every activity that the app opens and prints
 * what each screen shows. -Dsteps="step; step" then plays, in order: "tap TEXT" (the list row or
 * clickable view showing TEXT), "click ID" (the view with that id), "swipe" (the pager's next page; "swipe back" the one before),
 * "back", "launch" (start the app again from the launcher) and "offline" (drop the network).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Ordered bottom to top; the last entry is resumed, and open() stops the one it covers.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Counts the toasts already reported, so after() prints only new ones.
	 */
	private int toasts;

	@Test
	public void run() throws Exception {
		// Any value but "off" runs the server on port 80 for the whole session.
		HttpServer server = "off".equals(System.getProperty("related")) ? null : RelatedServer.start(80);
		try {
			launch();
			// Steps are split on ";" only; blank pieces, such as the one after a trailing ";", are
			// skipped.
			for (String step : System.getProperty("steps", "").split(";")) {
				if (!step.isBlank()) {
					System.out.println("\n>> " + step.trim());
					play(step.trim());
				}
			}
		} finally {
			if (server != null) {
				server.stop(0);
			}
		}
	}

	private void launch() throws Exception {
		// Built from the package's launcher intent, so whichever activity the manifest marks as
		// launcher opens. It is not printed yet because its list fills asynchronously.
		Activity launcher = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), false);
		ViewGroup items = launcher.findViewById(R.id.items);
		// With no server, the client gives up after its 30 s timeout.
		for (int i = 0; i < 800 && !launcher.isFinishing() && !loaded(items); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		print(launcher);
		after(false);
	}

	private static boolean loaded(ViewGroup items) {
		for (int i = 0; i < items.getChildCount(); i++) {
			if (((ImageView) items.getChildAt(i).findViewById(R.id.imgIcon)).getDrawable() == null) {
				return false;
			}
		}
		// An empty list counts as not loaded, so the wait goes on until rows arrive.
		return items.getChildCount() > 0;
	}

	private void play(String step) throws Exception {
		// verb is the first word and arg is the rest, empty when there is none; "swipe back" gives
		// verb swipe and arg back.
		String verb = step.split(" ", 2)[0];
		String arg = step.substring(verb.length()).trim();
		if (verb.equals("launch")) {
			launch();
			return;
		}
		// Every step except launch acts on the top screen, so one must be open.
		if (stack.isEmpty()) {
			System.out.println("no screen is open: only launch can follow");
			return;
		}
		Activity top = stack.get(stack.size() - 1).get();
		switch (verb) {
			case "tap":
				if (!tap(top.getWindow().getDecorView(), arg)) {
					System.out.println("nothing shows \"" + arg + "\"");
				}
				break;
			case "click":
				// getIdentifier returns 0 for an id name the app does not have.
				View view = top.findViewById(top.getResources().getIdentifier(arg, "id", app.getPackageName()));
				if (view == null) {
					System.out.println("no view " + arg + " here");
				} else {
					view.performClick();
				}
				break;
			case "swipe":
				ViewPager pager = (ViewPager) find(top.getWindow().getDecorView(), v -> v instanceof ViewPager);
				if (pager == null) {
					System.out.println("no pages here");
				} else {
					// The move is relative to the current page; ViewPager clamps an index past
					// either end.
					pager.setCurrentItem(pager.getCurrentItem() + ("back".equals(arg) ? -1 : 1), true);
				}
				break;
			case "back":
				// onBackPressed normally finishes the activity; after() then removes it and
				// resumes the one below.
				top.onBackPressed();
				break;
			case "offline":
				shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
				break;
			default:
				System.out.println("unknown step " + verb);
		}
		after(true);
	}

	/** Opens what the app started, closes what finished, and prints the screen on top. */
	private void after(boolean printTop) throws Exception {
		// Idling first runs posted work, so the intents and finishes that the step caused are
		// seen.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			// Intents with no component, such as view links and choosers, are described rather
			// than opened.
			if (next.getComponent() != null) {
				open(next, true);
				printTop = false;
			} else {
				System.out.println("-> " + describe(next));
			}
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("-> toast: " + ShadowToast.getTextOfLatestToast());
		}
		// Recorded before removals so that a change of top can be detected.
		ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
		// Walked from the top down so that removing by index does not shift entries still to be
		// checked.
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				System.out.println("-> " + stack.get(i).get().getClass().getSimpleName() + " closes");
				stack.remove(i).pause().stop().destroy();
			}
		}
		if (stack.isEmpty()) {
			System.out.println("-> the app has no screen left");
		} else if (top != stack.get(stack.size() - 1)) {
			// A screen uncovered by a close is restarted, resumed and printed.
			print(stack.get(stack.size() - 1).restart().resume().get());
		} else if (printTop) {
			print(top.get());
		}
	}

	private Activity open(Intent intent, boolean show) throws Exception {
		if (!stack.isEmpty()) {
			// The previous top is paused and stopped, as when a new activity covers it.
			stack.get(stack.size() - 1).pause().stop();
		}
		// asSubclass throws if the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		stack.add(controller);
		if (show) {
			print(controller.get());
		}
		return controller.get();
	}

	private static String describe(Intent intent) {
		if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
			return "chooser \"" + intent.getStringExtra(Intent.EXTRA_TITLE) + "\" over "
					+ describe((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT));
		}
		String text = intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData());
		if (intent.getType() != null) {
			text += " " + intent.getType() + " subject \"" + intent.getStringExtra(Intent.EXTRA_SUBJECT)
					+ "\" text \"" + intent.getStringExtra(Intent.EXTRA_TEXT) + "\"";
		}
		return text;
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		dump(activity.getWindow().getDecorView(), "  ");
	}

	private static void dump(View view, String indent) {
		// Hidden views and their children are skipped.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Lists are dumped through rows built by the adapter, with "- " added to the indent; their
		// child views are not visited.
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				dump(adapter.getView(i, null, (ViewGroup) view), indent + "- ");
			}
			return;
		}
		if (view instanceof ViewPager) {
			for (int i = 0; i < ((ViewPager) view).getChildCount(); i++) {
				// Only the page whose view id equals the current item is printed, which relies on
				// each page view carrying its position as its id.
				if (((ViewPager) view).getChildAt(i).getId() == ((ViewPager) view).getCurrentItem()) {
					dump(((ViewPager) view).getChildAt(i), indent);
				}
			}
			return;
		}
		if (view instanceof CompoundButton) {
			// Checked first because a CompoundButton is also a TextView.
			System.out.println(indent + (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + ((TextView) view).getText());
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		} else if (view instanceof ImageButton) {
			System.out.println(indent + "[" + view.getContentDescription() + "]");
		} else if (view instanceof ImageView && view.getId() != View.NO_ID) {
			System.out.println(indent + (((ImageView) view).getDrawable() == null ? "(no image)" : "(image)"));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				dump(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	/** Taps the first list row, or clickable view, that shows the text. */
	private static boolean tap(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				if (shows(row, text)) {
					// Rows are built fresh from the adapter, and the click reports the adapter's
					// item id.
					list.performItemClick(row, i, list.getAdapter().getItemId(i));
					return true;
				}
			}
			return false;
		}
		// A clickable view is tapped when any visible text inside it contains the text. The search
		// is depth first, so the outermost clickable match wins.
		if (view.isClickable() && shows(view, text)) {
			view.performClick();
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (tap(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean shows(View view, String text) {
		// A partial match is enough; the text need only appear within a TextView's text.
		return find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
	}

	/** The first visible view, in tree order, that passes the test. */
	private static View find(View view, Predicate<View> test) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (test.test(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
