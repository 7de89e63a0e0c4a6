/*
 * Checks the business screens opened from Home against the rows ItcpServer holds. These are the
 * repair-order list with its state labels, colours and detail page, and the four statistics lists
 * with their titles, apply buttons, answers, entry form and answer form. Expected rows come from
 * rows and newestFirst in the lists' own order, so element i is compared with list row i. The
 * third test checks that leaving a form reloads a list without repeated rows, and that back on a
 * list page finishes the screen.
 */
package com.pribetia.ui;

import static com.pribetia.ui.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribetia.component.SuperListView;
import com.pribetia.ui.activity.RepairActivity;
import com.pribetia.ui.activity.StatisticalActivity;
import com.pribetia.ui.activity.StatisticalAnswerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 6: Home → 业务 → repair orders (6,0) and the statistics (6,1..4). */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

	@Test
	public void repairOrdersShowTheirStateAndOpenTheirDetail() throws Exception {
		Activity home = launch().getCurrentActivity();
		List<JSONObject> orders = newestFirst("repair", "ItcpId");
		// Business menu item 0 opens the repair orders; items 1 to 4 open the statistics of that
		// type.
		final RepairActivity screen = openFromHome(home, R.id.btn_business, 0, RepairActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.repairListView);
		waitForRows(list, orders.size());
		// A refresh must end with the same number of rows, not the old rows plus the new ones.
		reloadWithoutStaleRows(list, ((SuperListView) list)::doRefresh, orders.size());
		// Indexed by MeasureProgress: for example, an order with state 2 must show 处理中 in red,
		// while states 0 and 1 both show 下单中 in gray.
		String[] labels = { "下单中", "下单中", "处理中", "已完成" };
		int[] colours = { R.color.gray, R.color.gray, R.color.red, R.color.green };
		for (int i = 0; i < orders.size(); i++) {
			int state = orders.get(i).getInt("MeasureProgress");
			assertEquals("订单编号:" + orders.get(i).getString("OrderNo"), text(list, i, R.id.repairOrderCode));
			// Adapter position 0 is a leading header, so data row i sits at i + 1; the same offset
			// is why the clicks below count positions from 1.
			TextView label = (TextView) list.getAdapter().getView(i + 1, null, list).findViewById(R.id.repairImageState);
			assertEquals(labels[state], label.getText().toString());
			assertEquals(screen.getResources().getColor(colours[state]), label.getCurrentTextColor());
		}

		final JSONObject order = orders.get(orders.size() - 1);
		list.performItemClick(null, orders.size(), orders.size());
		// The detail loads after the click, so the test waits for the checker text before reading
		// the other fields.
		waitUntil(() -> ("检验人:" + order.getString("Checker")).equals(text(screen, R.id.rpChecker)));
		assertEquals("完成时间:" + day(order.getString("FinishTime")), text(screen, R.id.rpFinishTime));
		assertEquals("花费时间:" + order.getString("TakeTime"), text(screen, R.id.rpTakeTime));
		assertEquals("评价:非常满意", text(screen, R.id.rpMeasureProgress)); // Satisfaction 1
		String html = shadowOf((WebView) screen.findViewById(R.id.rpContent)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains(order.getString("RepairContent"))); // with a '#'
		stepBack(screen, R.id.repairVF, R.id.repair_return);
	}

	@Test
	public void statisticsListByTypeAddAnEntryAndAnswerIt() throws Exception {
		Activity home = launch().getCurrentActivity();
		int[] titles = { R.string.business_title_zx, R.string.business_title_jy, R.string.business_title_xz, R.string.business_title_ts };
		String[] applies = { "我要咨询", "我要建议", "我要协助", "我要投诉" };
		StatisticalActivity screen = null;
		// Each type opens its own screen; after the loop, screen is the type 4 list, which the
		// rest of the test uses.
		for (int type = 1; type <= 4; type++) {
			screen = openFromHome(home, R.id.btn_business, type, StatisticalActivity.class);
			List<JSONObject> rows = rows("statistical", "StatisticalType", type);
			ListView list = (ListView) screen.findViewById(R.id.statisticaListView);
			waitForRows(list, rows.size());
			assertEquals(home.getString(titles[type - 1]), text(screen, R.id.statisticalTitle));
			assertEquals(applies[type - 1], text(screen, R.id.statisticalApply));
			for (int i = 0; i < rows.size(); i++) {
				assertEquals(rows.get(i).getString("StatisticalName"), text(list, i, R.id.busName));
			}
		}

		// an entry with answers opens them
		int n = 0;
		List<JSONObject> replies;
		// Finds the first type 4 entry that has answers. Because n is incremented after get, it
		// ends as that entry's position counted from 1: for example, 1 when entry 0 has answers.
		// If no entry has answers, get runs past the end and the test fails.
		do {
			replies = rows("statisticalanswer", "_F_ItcpId", rows("statistical", "StatisticalType", 4).get(n++).getInt("ItcpId"));
		} while (replies.isEmpty());
		StatisticalAnswerActivity answers = openEntry(screen, n);
		ListView list = (ListView) answers.findViewById(R.id.statisticalAnswerListView);
		waitForRows(list, replies.size());
		assertEquals(replies.get(0).getString("StatisticalAnswer"), text(list, 0, R.id.busName));

		// the form: an empty name sends nothing; a named entry is stored with its type and shown after return
		screen.findViewById(R.id.statisticalApply).performClick();
		screen.findViewById(R.id.inputButton).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		// An empty name must not start a request, so no progress dialog may be left showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		((EditText) screen.findViewById(R.id.inputName)).setText("楼道灯不亮");
		((EditText) screen.findViewById(R.id.inputNote)).setText("五楼东侧");
		screen.findViewById(R.id.inputButton).performClick();
		waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// rows keeps newestFirst's order, so element 0 is taken as the entry just added.
		JSONObject added = rows("statistical", "StatisticalType", 4).get(0);
		assertEquals("楼道灯不亮", added.getString("StatisticalName"));
		assertEquals("五楼东侧", added.getString("StatisticalNote"));
		screen.findViewById(R.id.statisticalReturn).performClick();
		final ListView entries = (ListView) screen.findViewById(R.id.statisticaListView);
		// The list reloads after return; the test waits until the new entry is its first data row.
		waitUntil(() -> entries.getAdapter().getCount() > 2 && "楼道灯不亮".equals(text(entries, 0, R.id.busName)));

		// the new entry has no answers yet: the alert; then an answer with the good and bad marks
		answers = openEntry(screen, 1);
		// Row 1 is the new entry, which has no answers, so the screen shows the empty-answers
		// popup.
		waitUntil(() -> popup() != null && popup().isShowing());
		assertEquals("暂无评论。你可以回复!", ((TextView) popup().getContentView().findViewById(R.id.message_tip)).getText().toString());
		popup().getContentView().findViewById(R.id.sure_tip).performClick();
		answers.findViewById(R.id.answerApply).performClick();
		// The r1 and r2 clicks around the typed text are expected to add the marks, so the stored
		// answer reads Z已报修T.
		answers.findViewById(R.id.r1).performClick();
		((EditText) answers.findViewById(R.id.inputAnswerName)).append("已报修");
		answers.findViewById(R.id.r2).performClick();
		answers.findViewById(R.id.inputAnswerButton).performClick();
		waitUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Z已报修T", rows("statisticalanswer", "_F_ItcpId", added.getInt("ItcpId")).get(0).getString("StatisticalAnswer"));
		// Returning from the answer form must reload the list with the new answer as its only row.
		answers.findViewById(R.id.statisticalAnswerReturn).performClick();
		final ListView answerList = (ListView) answers.findViewById(R.id.statisticalAnswerListView);
		waitForRows(answerList, 1);
		assertEquals("Z已报修T", text(answerList, 0, R.id.busName));
	}

	@Test
	public void statisticsAndAnswersReloadWithoutStaleRowsAndBackLeavesTheirLists() throws Exception {
		Activity home = launch().getCurrentActivity();
		final StatisticalActivity screen = openFromHome(home, R.id.btn_business, 4, StatisticalActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.statisticaListView);
		int entries = rows("statistical", "StatisticalType", 4).size();
		waitForRows(list, entries);
		// back from the form reloads the entries
		screen.findViewById(R.id.statisticalApply).performClick();
		// Back from the form returns to the list and reloads it; the count must stay at the stored
		// number of entries.
		reloadWithoutStaleRows(list, () -> back(screen), entries);

		int n = 0;
		List<JSONObject> replies;
		do {
			replies = rows("statisticalanswer", "_F_ItcpId", rows("statistical", "StatisticalType", 4).get(n++).getInt("ItcpId"));
		} while (replies.isEmpty());
		final StatisticalAnswerActivity answers = openEntry(screen, n);
		list = (ListView) answers.findViewById(R.id.statisticalAnswerListView);
		waitForRows(list, replies.size());
		// back and the return button from the form reload the answers
		answers.findViewById(R.id.answerApply).performClick();
		// Both ways out of the answer form, the back key and the return button, must reload the
		// list without repeated rows.
		reloadWithoutStaleRows(list, () -> back(answers), replies.size());
		answers.findViewById(R.id.answerApply).performClick();
		reloadWithoutStaleRows(list, () -> answers.findViewById(R.id.statisticalAnswerReturn).performClick(), replies.size());

		// back on a list page leaves the screen
		back(answers);
		assertTrue(answers.isFinishing());
		back(screen);
		assertTrue(screen.isFinishing());
	}

	/**
	 * Calls onKeyDown directly, so the screen's own back handling runs without a dispatched key
	 * event.
	 */
	private static void back(Activity screen) {
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Taps data row n (from 1) of the statistics list and runs the answers screen it starts. */
	private static StatisticalAnswerActivity openEntry(StatisticalActivity screen, int n) {
		((ListView) screen.findViewById(R.id.statisticaListView)).performItemClick(null, n, n);
		// Robolectric records the started intent instead of launching it, so the answers screen is
		// built from it here.
		Intent next = shadowOf(screen).getNextStartedActivity();
		return Robolectric.buildActivity(StatisticalAnswerActivity.class, next).setup().get();
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The stand-in's rows of a table where key == value, in list order. */
	private static List<JSONObject> rows(String table, String key, int value) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : newestFirst(table, "ItcpId")) {
			// optInt gives 0 for a missing key, so a value of 0 also matches rows that lack the
			// key.
			if (row.optInt(key) == value) {
				rows.add(row);
			}
		}
		return rows;
	}
}
