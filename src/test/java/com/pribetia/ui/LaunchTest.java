package com.pribetia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensTheTabsAndTheHomeTabShowsTheUnreadCounts() throws Exception {
		MainActivity main = TestSupport.launch();
		TabHost host = main.getTabHost();
		assertEquals(3, host.getTabWidget().getChildCount());
		String[] labels = { "首页", "服务", "我的" };
		for (int i = 0; i < 3; i++) {
			TextView title = (TextView) host.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			assertEquals(labels[i], title.getText().toString());
		}
		Activity home = main.getCurrentActivity();
		assertTrue(home instanceof ItcpHomeTabActivity);
		assertEquals("首页", ((TextView) main.findViewById(R.id.TITLE_TEXT)).getText().toString());

		// the stand-in's unread rows: show 3, message 2, project 0, safety 1, environment 4
		assertBadge(home, R.id.tip_show, "3");
		assertBadge(home, R.id.tip_message, "2");
		assertEquals(View.GONE, home.findViewById(R.id.tip_property).getVisibility());
		assertBadge(home, R.id.tip_safe, "1");
		assertBadge(home, R.id.tip_env, "4");
		assertEquals(View.VISIBLE, home.findViewById(R.id.tip_business).getVisibility());
	}

	private static void assertBadge(Activity home, int id, String count) {
		TextView badge = (TextView) home.findViewById(id);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals(count, badge.getText().toString());
	}
}
