/*
 * Walks the Service tab's 生活服务 list: posts by type, restaurants by type, the shuttle bus page and
 * shared items. Each list is checked against ItcpServer's rows, along with the detail, form or
 * intent it leads to. lifeMenu opens the life list, and open taps a position and builds the screen
 * from the intent Robolectric recorded. rows and names build the expected texts from newestFirst,
 * and shown reads the displayed ones. settle lets late main-looper work run before counts are
 * compared.
 */
package com.pribetia.ui;

import static com.pribetia.ui.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.pribetia.info.Users;
import com.pribetia.ui.activity.BusLinkActivity;
import com.pribetia.ui.activity.EvaluateActivity;
import com.pribetia.ui.activity.EvaluateDetailActivity;
import com.pribetia.ui.activity.PostBarActivity;
import com.pribetia.ui.activity.RestaurantActivity;
import com.pribetia.ui.activity.ShareActivity;
import com.pribetia.util.JSONHelper;
import com.pribetia.util.MyApplication;
import com.pribetia.util.webservice.ItcpUsersServiceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stub.itcp.ItcpServer;

@RunWith(RobolectricTestRunner.class)
public class LifeServiceTest {

	@Test
	public void postsOfEachTypeThenDetailEvaluateEvaluationsAndCall() throws Exception {
		Activity service = lifeMenu();
		// A user is stored before any post screen opens, so the evaluate form can be prefilled
		// with that user's login name and mobile.
		Users user = JSONHelper.parseCollection(ItcpUsersServiceUtils.LoginUser("13800000001", "123456"),
				List.class, Users.class).get(0);
		MyApplication.getInstance().setUsers(user);
		PostBarActivity bar = null;
		List<JSONObject> posts = null;
		// Counting down from 3 leaves bar and posts on type 1 after the loop, and the detail steps
		// below use them.
		for (int type = 3; type >= 1; type--) {
			bar = open(service, type, PostBarActivity.class);
			posts = rows("postbar", "ItcpId", "PostType", type);
			assertEquals(names(posts, "PostName", ""), shown(bar, R.id.postListView, R.id.postBarName, posts.size()));
		}
		// type 1: the stand-in's post 1, which has evaluations already
		int at = 0;
		// Searches the type 1 posts for ItcpId 1. Its list position is that index plus one for the
		// header.
		while (posts.get(at).getInt("ItcpId") != 1) {
			at++;
		}
		JSONObject post = posts.get(at);
		((ListView) bar.findViewById(R.id.postListView)).performItemClick(null, at + 1, at + 1);
		ViewFlipper flipper = (ViewFlipper) bar.findViewById(R.id.postBarVF);
		// Child 1 of the flipper is the detail. Waiting for it means the detail fields are filled.
		TestSupport.waitUntil(() -> flipper.getDisplayedChild() == 1);
		assertEquals(post.getString("PostName"), text(bar, R.id.postBarTitle));
		long ms = Long.parseLong(post.getString("CreateTime").replaceAll("\\D", ""));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms)), text(bar, R.id.postBarTime));
		assertEquals(post.getString("Contact") + ":", text(bar, R.id.postBarMan));
		assertEquals(post.getString("Tel"), text(bar, R.id.postBarTel));
		WebView html = (WebView) bar.findViewById(R.id.postTextHtml);
		assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains(post.getString("PostContent")));

		bar.findViewById(R.id.questEvaluateBtn).performClick();
		// The tap only records an intent. Building EvaluateActivity from that intent gives it the
		// extras the post screen put there.
		Activity form = Robolectric.buildActivity(EvaluateActivity.class, started(bar)).setup().get();
		assertEquals(user.getLoginName(), text(form, R.id.evaluateMan));
		assertEquals(user.getMobile(), text(form, R.id.evaluateTel));
		((EditText) form.findViewById(R.id.evaluateContent)).setText("还有货吗？");
		// The new evaluation is expected to be appended, so the row at the old size is the one
		// just stored.
		int before = ItcpServer.rows("postevaluate").size();
		form.findViewById(R.id.evaluateButton).performClick();
		// The popup after submission marks the end of the request, so the stored row can be read.
		TestSupport.waitUntil(() -> latestPopup() != null);
		JSONObject stored = ItcpServer.rows("postevaluate").get(before);
		assertEquals(post.getInt("ItcpId"), stored.getInt("F_ItcpPostBarId"));
		// Joining Contact, Tel and Content checks all three stored fields in one assertion.
		assertEquals(user.getLoginName() + user.getMobile() + "还有货吗？",
				stored.getString("Contact") + stored.getString("Tel") + stored.getString("Content"));

		bar.findViewById(R.id.questEvaluateDetail).performClick();
		Activity detail = Robolectric.buildActivity(EvaluateDetailActivity.class, started(bar)).setup().get();
		List<JSONObject> evaluations = rows("postevaluate", "ItcpId", "F_ItcpPostBarId", post.getInt("ItcpId"));
		TestSupport.waitForRows((ListView) detail.findViewById(R.id.evaluateListView), evaluations.size());
		// After the rows appear, settle lets any further load land, so the texts are compared
		// against exactly evaluations.size() rows.
		settle();
		assertEquals(names(evaluations, "Content", "点评留言:"),
				shown(detail, R.id.evaluateListView, R.id.evaluteitemContent, evaluations.size()));

		// Tapping the number opens a confirm popup, and sure_bt then records an ACTION_CALL
		// intent.
		bar.findViewById(R.id.postBarTel).performClick();
		latestPopup().getContentView().findViewById(R.id.sure_bt).performClick();
		Intent call = started(bar);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + post.getString("Tel"), call.getDataString());
	}

	@Test
	public void evaluateFormRequiresContactTelephoneAndContent() throws Exception {
		// ItcpServer is started directly, so the form can be built without launching the app. The
		// ItcpId extra names the post being evaluated.
		ItcpServer.ensureStarted();
		Activity form = Robolectric.buildActivity(EvaluateActivity.class,
				new Intent().putExtra("ItcpId", 2)).setup().get();
		int before = ItcpServer.rows("postevaluate").size();
		String[] tips = { "请输入联系人", "请输入电话号码", "请输入点评内容" };
		int[] fields = { R.id.evaluateMan, R.id.evaluateTel, R.id.evaluateContent };
		// Each round empties only field i and fills the others with x, so tip i is the only
		// message that can appear. For example, i = 1 leaves the telephone empty and expects
		// 请输入电话号码.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				((EditText) form.findViewById(fields[j])).setText(i == j ? "" : "x");
			}
			form.findViewById(R.id.evaluateButton).performClick();
			assertEquals(tips[i], ShadowToast.getTextOfLatestToast());
		}
		// settle gives a request started by any of the clicks time to reach the server before the
		// row count is compared.
		settle();
		assertEquals(before, ItcpServer.rows("postevaluate").size());
	}

	@Test
	public void restaurantsOfEachTypeDialOnlyValidNumbers() throws Exception {
		Activity service = lifeMenu();
		for (int type = 1; type <= 2; type++) {
			// Restaurant types 1 and 2 sit at life list positions 4 and 5, that is, type + 3.
			RestaurantActivity shop = open(service, type + 3, RestaurantActivity.class);
			List<JSONObject> shops = rows("restaurant", "ItcpId", "RestType", type);
			assertEquals(names(shops, "RestName", "名称:"),
					shown(shop, R.id.restaurantListView, R.id.resName, shops.size()));
			for (int i = 0; i < shops.size(); i++) {
				// Dashes and parentheses are removed before deciding. For example, (010)123-45
				// becomes 01012345 and is dialled, while any other character leads to the 电话号码不正确
				// toast.
				String tel = shops.get(i).getString("Tel").replaceAll("[-()]", "");
				// The popup from before the tap is kept so the refused case can show that no new
				// confirm popup appeared.
				PopupWindow before = latestPopup();
				((ListView) shop.findViewById(R.id.restaurantListView)).performItemClick(null, i + 1, i + 1);
				if (tel.matches("[0-9]+")) {
					latestPopup().getContentView().findViewById(R.id.sure_bt).performClick();
					Intent call = started(shop);
					assertEquals(Intent.ACTION_CALL, call.getAction());
					assertEquals("tel:" + tel, call.getDataString());
				} else {
					assertEquals("电话号码不正确", ShadowToast.getTextOfLatestToast());
					assertSame(before, latestPopup());
					assertNull(started(shop));
				}
			}
		}
	}

	@Test
	public void shuttleBusPageAndASharedVideo() throws Exception {
		Activity service = lifeMenu();
		BusLinkActivity bus = open(service, 6, BusLinkActivity.class);
		assertEquals("班车查询", text(bus, R.id.linTitle));
		// The page URL comes from the url extra of the intent that started BusLinkActivity and is
		// loaded into busWeb unchanged.
		assertEquals(bus.getIntent().getStringExtra("url"),
				shadowOf((WebView) bus.findViewById(R.id.busWeb)).getLastLoadedUrl());

		ShareActivity share = open(service, 7, ShareActivity.class);
		// A null key keeps every share row.
		List<JSONObject> shares = rows("share", "ItcpId", null, 0);
		List<String> shown = shown(share, R.id.shareListView, R.id.subMenuName, shares.size());
		int mp4 = 0;
		// Picks the first share whose Video ends in .mp4. Only a prefix match on ItemName is
		// required for the row text.
		while (!shares.get(mp4).getString("Video").endsWith(".mp4")) {
			mp4++;
		}
		JSONObject item = shares.get(mp4);
		assertTrue(shown.get(mp4).startsWith(item.getString("ItemName")));
		((ListView) share.findViewById(R.id.shareListView)).performItemClick(null, mp4 + 1, mp4 + 1);
		View video = share.findViewById(R.id.videoButton);
		// The video button becoming VISIBLE marks that the detail has loaded.
		TestSupport.waitUntil(() -> video.getVisibility() == View.VISIBLE);
		assertEquals(item.getString("ItemName"), text(share, R.id.shareName));
		WebView html = (WebView) share.findViewById(R.id.shareContent);
		assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains(item.getString("ItemContent")));
		video.performClick();
		Intent play = started(share);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(item.getString("Video"), play.getDataString());
		// The playback intent carries the Video value as its data and video/mp4 as its type.
		assertEquals("video/mp4", play.getType());

		// a detail that fails to load goes back to the list with the failure tip
		share.findViewById(R.id.shareReturn).performClick();
		TestSupport.whileFailing("GetContentById", () -> {
			((ListView) share.findViewById(R.id.shareListView)).performItemClick(null, 1, 1);
			// The loading dialog closing marks the end of the failed request.
			TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		});
		assertEquals(0, ((ViewFlipper) share.findViewById(R.id.shareVF)).getDisplayedChild());
		assertEquals("网络连接失败，请检查!", ShadowToast.getTextOfLatestToast());
	}

	/** Launches the app and opens Service tab → 生活服务. */
	private static Activity lifeMenu() throws Exception {
		MainActivity main = TestSupport.launch();
		// Tab 1 is the Service tab. Position 2 of serviceList shows lifeListView within that same
		// activity.
		main.getTabHost().setCurrentTab(1);
		Activity service = main.getCurrentActivity();
		((ListView) service.findViewById(R.id.serviceList)).performItemClick(null, 2, 2);
		return service;
	}

	/** Taps a life menu position and runs the screen it starts. */
	private static <T extends Activity> T open(Activity service, int position, Class<T> screen) {
		((ListView) service.findViewById(R.id.lifeListView)).performItemClick(null, position, position);
		// The class check fails at once if the tap started another screen. setup then runs the
		// built activity through create, start and resume.
		Intent intent = started(service);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/** Waits for the list's rows, then gives the text of a view of each row. */
	private static List<String> shown(Activity screen, int list, int id, int rows) throws Exception {
		ListView view = (ListView) screen.findViewById(list);
		// Waits for at least rows rows, then reads only the first rows data rows through
		// TestSupport.text.
		TestSupport.waitForRows(view, rows);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < rows; i++) {
			out.add(text(view, i, id));
		}
		return out;
	}

	/** The stand-in's rows (where key = value, when a key is given) in list order. */
	private static List<JSONObject> rows(String table, String id, String key, int value) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject row : TestSupport.newestFirst(table, id)) {
			// optInt gives 0 for a missing key, so a value of 0 also matches rows without that
			// key.
			if (key == null || row.optInt(key) == value) {
				out.add(row);
			}
		}
		return out;
	}

	private static List<String> names(List<JSONObject> rows, String field, String label) {
		List<String> out = new ArrayList<String>();
		for (JSONObject row : rows) {
			// optString gives an empty string for a missing field. The label is added in front to
			// match how the rows are shown, for example 名称: before RestName.
			out.add(label + row.optString(field));
		}
		return out;
	}

	private static PopupWindow latestPopup() {
		// Returns the application's most recent popup window, or null before any has been shown.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Lets the main looper and running tasks go on for a moment (a second load would land here). */
	private static void settle() {
		// The cast needs Robolectric's paused looper mode. Each of the 10 rounds waits up to 50 ms
		// for a message and then runs whatever is due.
		ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 10; i++) {
			looper.poll(50);
			looper.idle();
		}
	}
}
