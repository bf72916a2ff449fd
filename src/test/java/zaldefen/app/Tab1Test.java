/*
 * Robolectric tests for the food-calorie tab. Each test starts Tab1 with the intent the tab host
 * would give it, taken from tab_mainTest.tabIntent. It then drives the spinners and OK buttons and
 * reads the latest AlertDialog. lookup is reused by Tab2Test, and the menu and pressed-look checks
 * come from welcomepageTest.
 */
package zaldefen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Tab1Test {
	/**
	 * Each row holds a spinner id, the OK button that reports on it and the string array the
	 * spinner's items are matched against; the second index of every row must be a button, since
	 * lookup clicks it.
	 */
	static final int[][] SPINNER_BUTTON_ARRAY = {
		{R.id.fruitsp, R.id.fruitok, R.array.fruitarray},
		{R.id.snacksp, R.id.snackok, R.array.snack},
		{R.id.kfcsp, R.id.kfcok, R.array.kfc},
		{R.id.vegsp, R.id.vegok, R.array.vegetale},
		{R.id.stasp, R.id.staok, R.array.staplefood},
	};

	static Tab1 launch() {
		// setup() takes the activity through create, start and resume, so its views and listeners
		// exist before a test touches them.
		return Robolectric.buildActivity(Tab1.class, tab_mainTest.tabIntent("t1")).setup().get();
	}

	/** Picks the item at position in the spinner, presses the button and returns the dialog's message. */
	static String lookup(android.app.Activity tab, int spinnerId, int buttonId, int position) {
		((Spinner) tab.findViewById(spinnerId)).setSelection(position);
		// Runs tasks that setSelection posted on the main looper before the click, so whatever the
		// activity does on a selection has already happened.
		shadowOf(Looper.getMainLooper()).idle();
		tab.findViewById(buttonId).performClick();
		// Reads whichever AlertDialog was shown last, so each call sees the dialog its own click
		// opened, provided the click opens one.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void okButtonShowsTheCaloriesOfTheChosenFood() {
		Tab1 tab = launch();
		// Position 1 of the fruit spinner is expected to report 93 calories per 100 g of banana.
		assertEquals("每100克香蕉含有93卡路里", lookup(tab, R.id.fruitsp, R.id.fruitok, 1));
		assertEquals("食物卡路里查询", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void everyItemOfEveryCategoryHasItsRow() {
		Tab1 tab = launch();
		for (int[] row : SPINNER_BUTTON_ARRAY) {
			String[] items = tab.getResources().getStringArray(row[2]);
			for (int i = 0; i < items.length; i++) {
				String message = lookup(tab, row[0], row[1], i);
				// The item is quoted so characters in a food name are not read as regex syntax.
				// The message doubles as the failure text, naming the row that broke; for example
				// 每100克香蕉含有93卡路里 matches, with .+ covering the amount.
				assertTrue(message, message.matches("每.+" + java.util.regex.Pattern.quote(items[i]) + "含有\\d+卡路里"));
			}
		}
	}

	@Test
	public void menuExitFinishesAndAboutShowsTheDialog() {
		Tab1 tab = launch();
		welcomepageTest.assertMenuAboutThenExit(tab, Menu.FIRST, Menu.FIRST + 1);
	}

	@Test
	public void pressingOkAndSpinnerChangesTheirBackgroundUntilRelease() {
		Tab1 tab = launch();
		welcomepageTest.assertPressedLook(tab.findViewById(R.id.vegok), R.drawable.oktouch, R.drawable.ok);
		welcomepageTest.assertPressedLook(tab.findViewById(R.id.vegsp), R.drawable.sptouch, R.drawable.sp);
	}
}
