/*
 * Start-screen tests, plus helpers shared by the other screens' tests. launch starts welcomepage
 * from the package's launcher intent. clickOn turns a button click into the intent tab_mainTest
 * feeds to the tab host. assertPressedLook and assertMenuAboutThenExit check touch backgrounds and
 * the options menu on any screen.
 */
package zaldefen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import net.youmi.android.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class welcomepageTest {

	/** Starts the app the way the phone's launcher does. */
	static welcomepage launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("zaldefen.app");
		// Fails here, before anything else runs, if the launcher activity for the package is not
		// welcomepage.
		assertEquals(welcomepage.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(welcomepage.class, launcher).setup().get();
	}

	/** The intent that a click on the given start-screen button starts. */
	static Intent clickOn(int buttonId) {
		welcomepage page = launch();
		page.findViewById(buttonId).performClick();
		// Robolectric records started activities instead of running them; this takes the earliest
		// one not yet taken, which on a fresh page is the one this click started.
		return shadowOf(page).getNextStartedActivity();
	}

	/** Presses the view and releases it, checking its background in each state. */
	static void assertPressedLook(View v, int pressed, int released) {
		long now = SystemClock.uptimeMillis();
		// Down and up share one time and the point (1,1) inside the view. Comparing
		// createdFromResId checks which drawable resource the screen's touch handling set after
		// each event.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(pressed, shadowOf(v.getBackground()).getCreatedFromResId());
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(released, shadowOf(v.getBackground()).getCreatedFromResId());
	}

	/** Picks the screen's own about item, which shows the about dialog, then its exit item. */
	static void assertMenuAboutThenExit(Activity screen, int aboutId, int exitId) {
		// The screen's own onCreateOptionsMenu fills the RoboMenu, so the ids looked up are those
		// the screen adds. The handlers are then called directly, without a real menu.
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		screen.onOptionsItemSelected(menu.findItem(aboutId));
		assertEquals("关于", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Exit runs second because the screen is finishing once it is handled.
		screen.onOptionsItemSelected(menu.findItem(exitId));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void startScreenShowsBothButtonsAndTheAd() {
		welcomepage page = launch();
		Button food = page.findViewById(R.id.food);
		Button sport = page.findViewById(R.id.sport);
		assertEquals("饮食", food.getText().toString());
		assertEquals("运动", sport.getText().toString());
		assertTrue(food.isShown() && sport.isShown());
		// The ad slot only has to be an AdView instance; what it displays is not checked.
		assertTrue(page.findViewById(R.id.ad) instanceof AdView);
	}

	@Test
	public void foodAndSportButtonsOpenTheTabHost() {
		Intent food = clickOn(R.id.food);
		assertEquals(tab_main.class.getName(), food.getComponent().getClassName());
		// Food passes the string 1 and sport the string 2; tab_mainTest shows these open tab index
		// 0 and 1.
		assertEquals("1", food.getStringExtra("tabcontrol"));
		assertEquals("2", clickOn(R.id.sport).getStringExtra("tabcontrol"));
	}

	@Test
	public void menuExitFinishesAndAboutShowsTheDialog() {
		assertMenuAboutThenExit(launch(), Menu.FIRST, Menu.FIRST + 1);
	}

	@Test
	public void pressingAButtonChangesItsBackgroundUntilRelease() {
		welcomepage page = launch();
		assertPressedLook(page.findViewById(R.id.food), R.drawable.foodtouch, R.drawable.food);
		assertPressedLook(page.findViewById(R.id.sport), R.drawable.sporttouch, R.drawable.sport);
	}
}
