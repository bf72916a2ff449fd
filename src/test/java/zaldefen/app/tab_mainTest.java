/*
 * Tests for the tab host screen, built from the exact intent that welcomepageTest.clickOn gets
 * from a start-screen button. The food button's intent lands on tab 0 and the sport button's on
 * tab 1. tabIntent exposes each tab's content intent, so Tab1Test and Tab2Test start their
 * activities as the host would.
 */
package zaldefen.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class tab_mainTest {

	static TabHost openFrom(int buttonId) {
		return Robolectric.buildActivity(tab_main.class, welcomepageTest.clickOn(buttonId)).setup().get().getTabHost();
	}

	/** The intent with which the tab host starts the activity of the tab with this tag. */
	static Intent tabIntent(String tag) {
		// Specs are looked up by tag, not by the current tab, so the host opened by the food
		// button serves for both tags.
		return shadowOf(shadowOf(openFrom(R.id.food)).getSpecByTag(tag)).getContentAsIntent();
	}

	@Test
	public void foodButtonOpensTheFoodTab() {
		assertEquals(0, openFrom(R.id.food).getCurrentTab());
	}

	@Test
	public void sportButtonOpensTheSportTab() {
		assertEquals(1, openFrom(R.id.sport).getCurrentTab());
	}

	@Test
	public void twoTabsHostTab1AndTab2() {
		assertEquals(Tab1.class.getName(), tabIntent("t1").getComponent().getClassName());
		assertEquals(Tab2.class.getName(), tabIntent("t2").getComponent().getClassName());
		TabHost host = openFrom(R.id.food);
		// After opening on tab 0, moving to index 1 checks that the host holds a second tab it can
		// switch to.
		host.setCurrentTab(1);
		assertEquals(1, host.getCurrentTab());
	}
}
