/*
 * Exercises the Home tab's Show, Message, Property and Safety buttons and their item menus. It
 * compares each item's list with ItcpServer's rows filtered by F_FunctionId, and checks paging,
 * the HTML detail, back navigation and the login prompt on Safety item 2. setUp launches the app
 * and caches MainActivity, the Home activity and its two list views, which every test and helper
 * reads. Back goes through MainActivity, and each back() closes one level: detail, then item list,
 * then module menu.
 */
package com.pribetia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetia.info.ItcpShow;
import com.pribetia.info.Users;
import com.pribetia.ui.base.MenuItemData;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.MyApplication;
import com.pribetia.util.webservice.ItcpUsersServiceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.itcp.ItcpServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	private MainActivity main;
	private Activity home;
	/**
	 * menu holds the module's items and list holds the chosen item's rows. Both are looked up once
	 * in setUp and stay the same view objects through all navigation.
	 */
	private ListView menu;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		main = TestSupport.launch();
		home = main.getCurrentActivity();
		menu = (ListView) home.findViewById(R.id.menuListView);
		list = (ListView) home.findViewById(R.id.subMenuListView);
	}

	/** Show, Message, Property and Safety: each item's rows, the next page, a row's detail, back to Home. */
	@Test
	public void eachHomeListShowsTheRowsOfItsItemAndTheirDetail() throws Exception {
		int[] buttons = { R.id.btn_show, R.id.btn_message, R.id.btn_property, R.id.btn_safe };
		String[] tables = { "show", "message", "project", "safety" };
		for (int b = 0; b < buttons.length; b++) {
			home.findViewById(buttons[b]).performClick();
			idle();
			assertTrue(menu.isShown());
			String menuTitle = title();
			// Positions 0 and getCount() - 1 are the header and footer, so only real menu items
			// are visited.
			for (int pos = 1; pos < menu.getCount() - 1; pos++) {
				MenuItemData item = (MenuItemData) menu.getItemAtPosition(pos);
				if (item.getModeID() == 3 && (item.getFunctionID() == 2 || item.getFunctionID() == 5)) {
					continue; // login first (below); 5 is the patrol
				}
				// Expected rows are collected before the click, from the table that belongs to the
				// current button.
				List<JSONObject> rows = rows(tables[b], item.getFunctionID());
				menu.performItemClick(null, pos, 0);
				assertEquals(list.getAdapter().getCount(), list.getCount()); // told at once that the last item's rows are gone
				waitLoaded();
				assertEquals(item.getmTitleID(), title());
				// With no rows the screen shows a popup tip. Confirming it with sure_tip hides the
				// list, and the loop moves on without paging or a detail.
				if (rows.isEmpty()) {
					View alert = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
					assertEquals("服务端没有上传数据，请上传 !", ((TextView) alert.findViewById(R.id.message_tip)).getText().toString());
					alert.findViewById(R.id.sure_tip).performClick();
					idle();
					assertFalse(list.isShown());
					continue;
				}
				// The first page holds at most 10 rows. When there are more, one footer click
				// should grow the list to at most 20.
				assertRows(rows, 10);
				if (rows.size() > 10) {
					((View) list.findViewById(R.id.footer_hint).getParent()).performClick();
					waitLoaded();
					assertRows(rows, 20);
				}
				// The count includes the header and footer, so the last data row is at getCount()
				// - 2 and its row index is one less. For example, 10 rows give a count of 12, last
				// = 10 and row index 9.
				int last = list.getCount() - 2;
				final JSONObject row = rows.get(last - 1);
				list.performItemClick(null, last, 0);
				final WebView html = (WebView) home.findViewById(R.id.textHtml);
				// The detail is ready once the WebView has received HTML that contains the row's
				// ItemContent.
				TestSupport.waitUntil(() -> shadowOf(html).getLastLoadDataWithBaseURL() != null
						&& shadowOf(html).getLastLoadDataWithBaseURL().data.contains(row.getString("ItemContent")));
				assertTrue(html.isShown());
				assertEquals(row.getString("ItemName"), text(R.id.textName));
				// CreateTime is cut down to its digits and read as milliseconds, then formatted as
				// yyyy-MM-dd HH:mm in the default time zone to match the shown time.
				long ms = Long.parseLong(row.getString("CreateTime").replaceAll("\\D", ""));
				assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms)), text(R.id.textTime));
				// The first back closes the detail and leaves the list, the second closes the
				// list, and the back after the loop closes the module menu.
				back();
				assertFalse(html.isShown());
				assertTrue(list.isShown());
				back();
				assertFalse(list.isShown());
				assertEquals(menuTitle, title());
			}
			back();
			assertFalse(menu.isShown());
			assertEquals("首页", title());
		}
	}

	/** Safety item (3,2): nobody logged in → the login prompt leads to the login screen; logged in → no patrol screen, then its list. */
	@Test
	public void safetyItemTwoAsksToLogInFirst() throws Exception {
		home.findViewById(R.id.btn_safe).performClick();
		idle();
		// With nobody logged in, this item opens the login prompt popup instead of its list.
		menu.performItemClick(null, 2, 0);
		idle();
		View prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		prompt.findViewById(R.id.sure_bt).performClick();
		idle();
		// Confirming with sure_bt records a start of UserLoginActivity. The intent is kept so the
		// login result can be delivered back with it.
		Intent toLogin = shadowOf(home).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), toLogin.getComponent().getClassName());
		assertFalse(list.isShown());

		// Logs in through ItcpUsersServiceUtils directly and stores the user in MyApplication, so
		// Home sees a logged-in user when the result arrives.
		Users user = JSONHelper.parseCollection(ItcpUsersServiceUtils.LoginUser("zhangsan", "123456"), List.class, Users.class).get(0);
		MyApplication.getInstance().setUsers(user);
		shadowOf(home).receiveResult(toLogin, 1, null); // the login screen's success; no patrol screen follows
		assertNull(shadowOf(home).getNextStartedActivity());
		home.findViewById(R.id.btn_safe).performClick(); // the Home tab turned to 环境 after the login
		idle();
		menu.performItemClick(null, 2, 0);
		waitLoaded();
		assertRows(rows("safety", 2), 10);
	}

	/**
	 * Compares the ItemName of the first max expected rows with the names of every shown data row,
	 * header and footer excluded. Order and length must match exactly.
	 */
	private void assertRows(List<JSONObject> rows, int max) throws Exception {
		List<String> expected = new ArrayList<String>();
		for (int i = 0; i < rows.size() && i < max; i++) {
			expected.add(rows.get(i).getString("ItemName"));
		}
		List<String> shown = new ArrayList<String>();
		for (int pos = 1; pos < list.getCount() - 1; pos++) {
			shown.add(((ItcpShow) list.getItemAtPosition(pos)).getItemName());
		}
		assertEquals(expected, shown);
	}

	/** The stand-in's rows of one module and item, newest first. */
	private static List<JSONObject> rows(String table, int function) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : ItcpServer.rows(table)) {
			if (row.optInt("F_FunctionId") == function) {
				// Inserting each match at index 0 reverses ItcpServer's order. optInt gives 0 when
				// F_FunctionId is absent, so such rows never match an item.
				rows.add(0, row);
			}
		}
		return rows;
	}

	private void waitLoaded() throws Exception {
		// A load is over once both the header tip and the footer progress bar are GONE, which
		// covers a first load as well as a next-page load.
		TestSupport.waitUntil(() -> list.findViewById(R.id.head_tipsTextView).getVisibility() == View.GONE
				&& list.findViewById(R.id.footer_progressBar).getVisibility() == View.GONE);
	}

	private void back() {
		// A full key press, down then up, goes to MainActivity. idle then runs the navigation it
		// queued before the next assertion.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	private String title() {
		return ((TextView) main.findViewById(R.id.TITLE_TEXT)).getText().toString();
	}

	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private static void idle() {
		// Runs the tasks queued on the main looper. It does not wait for background work, which is
		// why loads go through waitLoaded instead.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
