/*
 * Drives the apply flow through real activities under Robolectric. From the My tab it opens
 * ApplyActivity, whose ViewFlipper shows the menu as child 0, the repair form as child 1 and the
 * post form as child 2. Each form is first submitted with fields missing to check the toasts, then
 * completed. The results are checked in ItcpServer's stored rows and by opening RepairActivity and
 * PostBarActivity, whose first data row must be the new record. The repair form must also ask for
 * a login before it sends anything.
 */
package com.pribetia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pribetia.component.SuperListView;
import com.pribetia.info.ItcpLifePostBar;
import com.pribetia.info.ItcpRepairOrder;
import com.pribetia.info.Users;
import com.pribetia.ui.activity.ApplyActivity;
import com.pribetia.ui.activity.PostBarActivity;
import com.pribetia.ui.activity.RepairActivity;
import com.pribetia.ui.base.MenuItemData;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.MyApplication;
import com.pribetia.util.webservice.ItcpUsersServiceUtils;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.itcp.ItcpServer;

/** Job 9: My → 申请 → the repair and post applications, then the repair-order list and the post bar. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

	@Test
	public void repairAndPostApplicationsAreSentAndListed() throws Exception {
		MainActivity main = TestSupport.launch();
		// Tab index 2 is the My tab, and item 1 of its list starts ApplyActivity.
		main.getTabHost().setCurrentTab(2);
		Activity my = main.getCurrentActivity();
		TestSupport.clickItem((ListView) my.findViewById(R.id.myListView), 1);
		Intent intent = shadowOf(my).getNextStartedActivity();
		assertEquals(ApplyActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric only records the started intent, so the test builds the activity from it by
		// hand.
		Activity apply = Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();
		ListView menu = (ListView) apply.findViewById(R.id.applyListView);
		ViewFlipper flipper = (ViewFlipper) apply.findViewById(R.id.applyVf);
		assertEquals(2, menu.getCount());

		// repair application: required fields, then the login prompt, then sent under user 1
		TestSupport.clickItem(menu, 0);
		assertEquals(1, flipper.getDisplayedChild());
		String orderNo = text(apply, R.id.repairAppCode);
		// Seventeen digits is the length that AppTools.getCoderNo produces: 14 from yyyyMMddHHmmss
		// plus three random digits.
		assertTrue(orderNo, orderNo.matches("\\d{17}"));
		apply.findViewById(R.id.repairAppButton).performClick();
		// With every field empty, the name is the first missing field reported.
		assertEquals("请输入报修名称", ShadowToast.getTextOfLatestToast());
		type(apply, R.id.repairAppName, "会议室空调不制冷");
		type(apply, R.id.repairAppMan, "张三");
		type(apply, R.id.repairAppTel, "13800000001");
		apply.findViewById(R.id.repairAppButton).performClick();
		assertEquals("请输入报修内容", ShadowToast.getTextOfLatestToast());
		type(apply, R.id.repairAppContent, "空调开机后只吹热风");
		apply.findViewById(R.id.repairAppButton).performClick();
		// The prompt's text is checked, and the login screen must be the next activity started.
		assertEquals("您还没有登录，是否先登录?", TestSupport.confirmPopup());
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
		// Logs in through the service directly rather than through the login screen, so the same
		// submit now passes the login check.
		logIn("13800000001", "123456");
		apply.findViewById(R.id.repairAppButton).performClick();
		waitForToast("报修单已提交，单号" + orderNo);
		assertEquals(0, flipper.getDisplayedChild());
		List<JSONObject> stored = ItcpServer.rows("repair");
		// Only the newest stored row is checked, so rows already in the server's table do not
		// affect the result.
		assertEquals(1, stored.get(stored.size() - 1).getInt("F_UserId"));

		Activity repairs = Robolectric.buildActivity(RepairActivity.class).setup().get();
		ItcpRepairOrder order = (ItcpRepairOrder) firstRow(repairs, R.id.repairListView);
		assertEquals(orderNo, order.getOrderNo());
		assertEquals("会议室空调不制冷", order.getRepairName());
		assertEquals("张三", order.getRepairMan());

		// post application: required fields, the chosen post-bar type
		TestSupport.clickItem(menu, 1);
		assertEquals(2, flipper.getDisplayedChild());
		type(apply, R.id.postAppName, "周末骑行活动");
		type(apply, R.id.postAppMan, "张三");
		apply.findViewById(R.id.postAppButton).performClick();
		assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
		type(apply, R.id.postAppTel, "13800000001");
		type(apply, R.id.postAppContent, "周六早上八点园区门口集合");
		apply.findViewById(R.id.postApphd).performClick();
		apply.findViewById(R.id.postAppButton).performClick();
		waitForToast("发帖成功");
		assertEquals(0, flipper.getDisplayedChild());

		// the life menu's 活动召集 list (mode 0, function 3) shows it first
		MenuItemData hd = new MenuItemData();
		hd.setModeID(0);
		hd.setFunctionID(3);
		Intent list = new Intent(RuntimeEnvironment.getApplication(), PostBarActivity.class).putExtra("menuItemData", hd);
		Activity postBar = Robolectric.buildActivity(PostBarActivity.class, list).setup().get();
		ItcpLifePostBar post = (ItcpLifePostBar) firstRow(postBar, R.id.postListView);
		assertEquals("周末骑行活动", post.getPostName());
		assertEquals("13800000001", post.getTel());
	}

	/** Test setup: the user the stand-in returns for these credentials, stored as the app does. */
	private static void logIn(String account, String password) throws Exception {
		// Reads the reply as a JSON array of users and stores the first one, which makes needLogin
		// return false on later screens.
		String reply = ItcpUsersServiceUtils.LoginUser(account, password);
		List<Users> users = (List<Users>) JSONHelper.parseCollection(reply, List.class, Users.class);
		MyApplication.getInstance().setUsers(users.get(0));
	}

	/**
	 * Waits until the list holds at least one row besides its header and footer views, then
	 * returns the first such data row.
	 */
	private static Object firstRow(Activity activity, int listId) throws Exception {
		SuperListView list = (SuperListView) activity.findViewById(listId);
		TestSupport.waitUntil(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		return list.getItemAtPosition(list.getHeaderViewsCount());
	}

	/**
	 * The toast is waited for rather than read at once, because it may appear only after the
	 * submit's reply arrives.
	 */
	private static void waitForToast(String text) throws Exception {
		TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Sets the text directly, with no key events.
	 */
	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
