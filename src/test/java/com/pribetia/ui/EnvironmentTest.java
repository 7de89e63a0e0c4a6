/*
 * Drives the 环境 section of the Home tab and checks that its goods, special-event and notice
 * screens show ItcpServer's rows in newest-first order and open and close their details. Both
 * tests start from launch() and reach each screen through openFromHome with btn_env and a menu
 * index: 0 for goods, 1 for events, 2 for notices. Expected rows come from newestFirst on the
 * matching table and id key, so list positions line up with list indexes. The second test makes
 * GetContentById fail through whileFailing, then pulls to refresh through reloadWithoutStaleRows
 * with the row count expected afterwards.
 */
package com.pribetia.ui;

import static com.pribetia.ui.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.pribetia.component.SuperListView;
import com.pribetia.ui.activity.EnviEventActivity;
import com.pribetia.ui.activity.EnviGoodsActivity;
import com.pribetia.ui.activity.SendMessageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 5: Home → 环境 → goods (5,1), special events (5,2) and notices (5,4). */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentTest {

	@Test
	public void goodsEventsAndNoticesFromTheHomeTab() throws Exception {
		// The Home activity is taken once, and each openFromHome call below starts from this same
		// instance.
		Activity home = launch().getCurrentActivity();

		// goods: 10 rows, newest first; the footer appends the next page
		List<JSONObject> goods = newestFirst("envgoods", "ItcpEnviGoodsId");
		EnviGoodsActivity goodsScreen = openFromHome(home, R.id.btn_env, 0, EnviGoodsActivity.class);
		ListView list = (ListView) goodsScreen.findViewById(R.id.enviGoodListView);
		// The first page holds 10 goods. The footer's parent is the clickable row, and one click
		// on it is expected to bring the list to every goods row.
		waitForRows(list, 10);
		((View) list.findViewById(R.id.footer_hint).getParent()).performClick();
		waitForRows(list, goods.size());
		// Row i is compared with goods element i, so the screen must order goods by
		// ItcpEnviGoodsId the way newestFirst does. Total is shown after the 总数: label.
		for (int i = 0; i < goods.size(); i++) {
			assertEquals(goods.get(i).getString("GoodsName"), text(list, i, R.id.envGoodName));
			assertEquals("总数:" + goods.get(i).getInt("Total"), text(list, i, R.id.envGoodTotal));
		}

		// special events: list → the tapped event's detail → back to the list → closed
		List<JSONObject> events = newestFirst("envevent", "ItcpId");
		final EnviEventActivity eventScreen = openFromHome(home, R.id.btn_env, 1, EnviEventActivity.class);
		list = (ListView) eventScreen.findViewById(R.id.enviEventListView);
		// Events arrive in a single page, so the test waits for the whole list at once.
		waitForRows(list, events.size());
		assertEquals(events.get(0).getString("EventName"), text(list, 0, R.id.eventName));
		// Position 0 is the list header, so the click at position 2 opens events.get(1), the
		// second newest event.
		final JSONObject event = events.get(1);
		list.performItemClick(null, 2, 2);
		// The detail loads asynchronously. Waiting until the name matches means the other detail
		// fields are filled before they are compared.
		waitUntil(() -> event.getString("EventName").equals(text(eventScreen, R.id.enviEventName)));
		assertEquals("区域:" + event.getString("Area"), text(eventScreen, R.id.enviEventArea));
		assertEquals("说明:" + event.getString("EventContent"), text(eventScreen, R.id.enviEventContent));
		// Both dates pass through day() before comparison, so the screen shows them reformatted
		// rather than as stored.
		assertEquals("预计时间:" + day(event.getString("Expect")), text(eventScreen, R.id.enviEventExpect));
		assertEquals("完成时间:" + day(event.getString("ActualCompletionDate")), text(eventScreen, R.id.ActualCompletionDate));
		assertEquals("备注:" + event.getString("Notice"), text(eventScreen, R.id.enviEventNotice));
		// stepBack is given the flipper and its return button, and goes from detail to list to a
		// closed screen.
		stepBack(eventScreen, R.id.enviEventVF, R.id.enviEventReturn);

		// notices: list → detail with the message HTML in the WebView → back to the list → closed
		List<JSONObject> notices = newestFirst("notice", "SendMessageId");
		final SendMessageActivity noticeScreen = openFromHome(home, R.id.btn_env, 2, SendMessageActivity.class);
		list = (ListView) noticeScreen.findViewById(R.id.sendMessageListView);
		waitForRows(list, notices.size());
		assertEquals("名称:" + notices.get(0).getString("MessageTitle"), text(list, 0, R.id.sendTitle));
		// Because of the header, the last notice sits at position notices.size(). For example,
		// with 4 notices the click at position 4 opens notices.get(3).
		final JSONObject notice = notices.get(notices.size() - 1);
		list.performItemClick(null, notices.size(), notices.size());
		waitUntil(() -> ("名称:" + notice.getString("MessageTitle")).equals(text(noticeScreen, R.id.sendMessageTitle)));
		// The message is rendered through loadDataWithBaseURL, so the check reads the last data
		// handed to the WebView's shadow and only requires it to contain Message.
		String html = shadowOf((WebView) noticeScreen.findViewById(R.id.sendMessage)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains(notice.getString("Message")));
		assertEquals("关键字:" + notice.getString("Keyword"), text(noticeScreen, R.id.sendMessageKeyWord));
		assertEquals("周期:" + notice.getString("Cycle"), text(noticeScreen, R.id.sendMessageCycle));
		assertEquals("单位:" + notice.getString("Uint"), text(noticeScreen, R.id.sendMessageUnit));
		stepBack(noticeScreen, R.id.sendMessageVF, R.id.sendMessageReturn);
	}

	@Test
	public void aFailedEventDetailAndARefreshLeaveNoStaleRows() throws Exception {
		Activity home = launch().getCurrentActivity();
		// an event whose detail fails after another was shown: back to the list, with the tip
		final List<JSONObject> events = newestFirst("envevent", "ItcpId");
		final EnviEventActivity eventScreen = openFromHome(home, R.id.btn_env, 1, EnviEventActivity.class);
		SuperListView list = (SuperListView) eventScreen.findViewById(R.id.enviEventListView);
		waitForRows(list, events.size());
		// Position 1 opens events.get(0), so one detail has already been shown before the failing
		// request.
		list.performItemClick(null, 1, 1);
		waitUntil(() -> events.get(0).getString("EventName").equals(text(eventScreen, R.id.enviEventName)));
		// Returning to the list first lets the test show that the failure leaves the list on
		// screen and not the earlier detail.
		eventScreen.findViewById(R.id.enviEventReturn).performClick();
		// GetContentById fails only while the lambda runs. The toast with the network failure text
		// is the sign that the failure was handled.
		whileFailing("GetContentById", () -> {
			((ListView) eventScreen.findViewById(R.id.enviEventListView)).performItemClick(null, 2, 2);
			waitUntil(() -> "网络连接失败，请检查!".equals(ShadowToast.getTextOfLatestToast()));
		});
		// Child 0 of the flipper is the list.
		assertEquals(0, ((ViewFlipper) eventScreen.findViewById(R.id.enviEventVF)).getDisplayedChild());
		// pull-to-refresh of the events, then of the goods
		reloadWithoutStaleRows(list, list::doRefresh, events.size());

		EnviGoodsActivity goodsScreen = openFromHome(home, R.id.btn_env, 0, EnviGoodsActivity.class);
		list = (SuperListView) goodsScreen.findViewById(R.id.enviGoodListView);
		waitForRows(list, 10);
		// A refresh brings the goods back to the first page, so 10 rows are expected rather than
		// the full goods count.
		reloadWithoutStaleRows(list, list::doRefresh, 10);
	}
}
