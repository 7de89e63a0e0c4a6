/*
 * Launches the app and checks the main tab host: three labelled tabs, the Home tab's unread
 * badges, the shared title following the selected tab, menus closed when their tab is entered
 * again, and the double back press that finishes MainActivity.
 */
package com.pribetia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensTheTabsTheHomeTabShowsTheUnreadCountsAndBackTwiceLeaves() throws Exception {
		MainActivity main = TestSupport.launch();
		TabHost host = main.getTabHost();
		assertEquals(3, host.getTabWidget().getChildCount());
		String[] labels = { "首页", "服务", "我的" };
		for (int i = 0; i < 3; i++) {
			// Each label is read from the android.R.id.title view inside that tab's indicator.
			TextView title = (TextView) host.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			assertEquals(labels[i], title.getText().toString());
		}
		Activity home = main.getCurrentActivity();
		assertTrue(home instanceof ItcpHomeTabActivity);
		assertEquals("首页", title(main));

		// the stand-in's unread rows: show 3, message 2, project 0, safety 1, environment 4
		assertBadge(home, R.id.tip_show, "3");
		assertBadge(home, R.id.tip_message, "2");
		// A module with no unread rows hides its badge as GONE rather than showing 0.
		assertEquals(View.GONE, home.findViewById(R.id.tip_property).getVisibility());
		assertBadge(home, R.id.tip_safe, "1");
		assertBadge(home, R.id.tip_env, "4");
		// The business badge is checked only for visibility, not for a count.
		assertEquals(View.VISIBLE, home.findViewById(R.id.tip_business).getVisibility());

		// the title follows the tab; coming back to a tab closes the menus left open on it
		home.findViewById(R.id.btn_show).performClick();
		idle();
		View homeMenu = home.findViewById(R.id.menuListView);
		assertTrue(homeMenu.isShown());
		host.getTabWidget().getChildAt(1).performClick();
		// No idle runs before this check, so the title is expected to change as soon as the tab is
		// clicked.
		assertEquals("服务", title(main));
		Activity service = main.getCurrentActivity();
		((ListView) service.findViewById(R.id.serviceList)).performItemClick(null, 1, 0);
		idle();
		View qualityMenu = service.findViewById(R.id.qualityListView);
		assertTrue(qualityMenu.isShown());
		host.getTabWidget().getChildAt(2).performClick();
		assertEquals("我的", title(main));
		host.getTabWidget().getChildAt(0).performClick();
		idle();
		assertEquals("首页", title(main));
		// The same view objects found earlier are checked, so the menus were hidden, not replaced.
		assertFalse(homeMenu.isShown());
		host.getTabWidget().getChildAt(1).performClick();
		idle();
		assertEquals("服务", title(main));
		assertFalse(qualityMenu.isShown());

		// back: the first shows the tip, a second one within two seconds leaves
		host.getTabWidget().getChildAt(0).performClick();
		idle();
		back(main);
		assertFalse(main.isFinishing());
		// The tip is a custom toast view, read from its toaskMessage field.
		TextView tip = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toaskMessage);
		assertEquals("再按一次退出", tip.getText().toString());
		// No clock time passes between the two presses, so the second one falls inside the
		// two-second window.
		back(main);
		assertTrue(main.isFinishing());
	}

	private static void back(Activity main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	private static String title(Activity main) {
		return ((TextView) main.findViewById(R.id.TITLE_TEXT)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertBadge(Activity home, int id, String count) {
		// A badge passes only when it is VISIBLE and its text is exactly the given count.
		TextView badge = (TextView) home.findViewById(id);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals(count, badge.getText().toString());
	}
}
