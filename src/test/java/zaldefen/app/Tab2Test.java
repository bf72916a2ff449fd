/*
 * Robolectric tests for the weight and sport tab, with Tab2 started from the tab host's intent.
 * weigh fills the height field, optionally checks a sex radio button, clicks the weight button and
 * returns the dialog text. The sport checks reuse Tab1Test.lookup. Several weigh calls can run on
 * one activity, so each result is checked before the next call replaces the latest dialog and
 * toast.
 */
package zaldefen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Tab2Test {

	static Tab2 launch() {
		return Robolectric.buildActivity(Tab2.class, tab_mainTest.tabIntent("t2")).setup().get();
	}

	/** Enters the height, checks the sex button (none for 0) and returns the weight dialog's message. */
	static String weigh(Tab2 tab, String height, int sexButtonId) {
		((EditText) tab.findViewById(R.id.urweight)).setText(height);
		// 0 leaves the group as it is, so a button checked by an earlier weigh call on the same
		// activity stays checked.
		if (sexButtonId != 0) ((RadioGroup) tab.findViewById(R.id.sexgroup)).check(sexButtonId);
		tab.findViewById(R.id.urweightok).performClick();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void heightAndFemaleGiveTheStandardWeight() {
		Tab2 tab = launch();
		String message = weigh(tab, "170", R.id.femalebutton);
		assertEquals("您选择了女性", ShadowToast.getTextOfLatestToast());
		assertEquals("标准体重", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Only the start is compared, so text after the weight is not checked; 170 with female
		// gives 60.0kg.
		assertTrue(message, message.startsWith("您的标准体重约为60.0kg"));
	}

	@Test
	public void weightRuleBranches() {
		Tab2 tab = launch();
		// A fresh activity has no sex checked, so the sex prompt comes back instead of a weight.
		assertEquals("请选择性别", weigh(tab, "170", 0));
		// Male stays checked for every later call in this test, since the calls below pass 0; 180
		// with male gives 70.0kg.
		String male = weigh(tab, "180", R.id.malebutton);
		assertEquals("您选择了男性", ShadowToast.getTextOfLatestToast());
		assertTrue(male, male.startsWith("您的标准体重约为70.0kg"));
		String mypot = tab.getString(R.string.mypot);
		// With male still checked, 273, 49 and an empty field each give the mypot string rather
		// than a weight, where 180 in the same state gave one.
		assertEquals(mypot, weigh(tab, "273", 0));
		assertEquals(mypot, weigh(tab, "49", 0));
		assertEquals(mypot, weigh(tab, "", 0));
	}

	@Test
	public void sportButtonShowsTheCaloriesOfTheChosenSport() {
		Tab2 tab = launch();
		assertEquals("运动", ((Spinner) tab.findViewById(R.id.sportsp)).getPrompt().toString());
		assertEquals("慢跑30分钟消耗210卡路里", Tab1Test.lookup(tab, R.id.sportsp, R.id.spbutton, 1));
		assertEquals("运动卡路里查询", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void everySportHasItsRow() {
		Tab2 tab = launch();
		String[] sports = tab.getResources().getStringArray(R.array.sport);
		for (int i = 0; i < sports.length; i++) {
			String message = Tab1Test.lookup(tab, R.id.sportsp, R.id.spbutton, i);
			// Together with the check on item 1, this means the sport item itself carries the
			// duration: item 1 must be 慢跑30分钟 so that 慢跑30分钟消耗210卡路里 matches.
			assertTrue(message, message.matches(java.util.regex.Pattern.quote(sports[i]) + "消耗\\d+卡路里"));
		}
	}

	@Test
	public void menuExitFinishesAndAboutShowsTheDialog() {
		Tab2 tab = launch();
		welcomepageTest.assertMenuAboutThenExit(tab, Menu.FIRST, Menu.FIRST + 1);
	}

	@Test
	public void pressingOkAndSpinnerChangesTheirBackgroundUntilRelease() {
		Tab2 tab = launch();
		welcomepageTest.assertPressedLook(tab.findViewById(R.id.urweightok), R.drawable.oktouch, R.drawable.ok);
		welcomepageTest.assertPressedLook(tab.findViewById(R.id.sportsp), R.drawable.sptouch, R.drawable.sp);
	}
}
