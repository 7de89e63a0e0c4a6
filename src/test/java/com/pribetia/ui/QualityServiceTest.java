/*
 * Checks the quality-service screen reached from the Service tab. Menu items one to five each list
 * the stub's qualityother rows for that function, newest first, and open a row's HTML detail in a
 * WebView. Back presses then step from detail to rows, to menu, and to the Service list, while the
 * title shown by MainActivity follows each step. The second test checks that item six starts
 * SuggestionActivity with the first page of suggestions, and that items seven and eight start view
 * intents for two survey pages. Both helpers work through MainActivity, which owns the tab host
 * and the title.
 */
package com.pribetia.ui;

import static com.pribetia.ui.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;

import com.pribetia.ui.activity.SuggestionActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QualityServiceTest {

	@Test
	public void itemsOneToFiveListTheirRowsAndDetailsAndBackRestoresTheTitles() throws Exception {
		MainActivity main = TestSupport.launch();
		Activity service = qualityMenu(main);
		// The title lives in MainActivity, not in the tab's activity, so it is read from main.
		assertEquals("品质服务", text(main, R.id.TITLE_TEXT));
		ListView menu = (ListView) service.findViewById(R.id.qualityListView);
		ListView rows = (ListView) service.findViewById(R.id.subMenuListView);
		WebView html = (WebView) service.findViewById(R.id.textHtml);
		// Menu positions 1 to 5 are clicked as functions 1 to 5, so titles[function - 1] is the
		// title each one must show.
		String[] titles = { "品质咨询", "品质荣誉", "品质体系", "品质案例", "内部评审" };
		for (int function = 1; function <= 5; function++) {
			menu.performItemClick(null, function, function);
			assertEquals(titles[function - 1], text(main, R.id.TITLE_TEXT));
			List<JSONObject> expected = new ArrayList<JSONObject>();
			// The expected rows are that function's rows, highest ItcpId first, which is the order
			// the list is checked in.
			for (JSONObject row : TestSupport.newestFirst("qualityother", "ItcpId")) {
				if (row.getInt("F_FunctionId") == function) {
					expected.add(row);
				}
			}
			// waitForRows subtracts the header and footer from the adapter count, so this waits
			// until exactly that many data rows have loaded.
			TestSupport.waitForRows(rows, expected.size());
			for (int i = 0; i < expected.size(); i++) {
				// Only the text before the first newline of the row's name view is compared with
				// ItemName.
				assertEquals(expected.get(i).getString("ItemName"), text(rows, i, R.id.subMenuName).split("\n")[0]);
			}

			// Adapter position 1 is data row 0 because of the header, so the detail opened is
			// expected.get(0). Each function therefore needs at least one row, or get(0) throws.
			JSONObject first = expected.get(0);
			rows.performItemClick(null, 1, 1);
			// The detail is loaded through loadDataWithBaseURL after a fetch, so the wait ends
			// only once the last loaded data contains the item's content.
			TestSupport.waitUntil(() -> shadowOf(html).getLastLoadDataWithBaseURL() != null
					&& shadowOf(html).getLastLoadDataWithBaseURL().data.contains(first.getString("ItemContent")));
			assertEquals(first.getString("ItemName"), text(service, R.id.textName));
			// The first back leaves the detail for the rows and restores the function's title. The
			// second back returns to the menu and its title.
			back(main);
			assertFalse(html.isShown());
			assertEquals(titles[function - 1], text(main, R.id.TITLE_TEXT));
			back(main);
			assertFalse(rows.isShown());
			assertEquals("品质服务", text(main, R.id.TITLE_TEXT));
		}
		// A final back leaves the quality menu for the Service list.
		back(main);
		assertFalse(menu.isShown());
		assertEquals("服务", text(main, R.id.TITLE_TEXT));
	}

	@Test
	public void itemSixListsTheSuggestionsAndSevenAndEightOpenTheSurveys() throws Exception {
		Activity service = qualityMenu(TestSupport.launch());
		ListView menu = (ListView) service.findViewById(R.id.qualityListView);
		// Item 6 leaves the tab for a separate activity instead of filling the row list.
		menu.performItemClick(null, 6, 6);
		Intent started = shadowOf(service).getNextStartedActivity();
		assertEquals(SuggestionActivity.class.getName(), started.getComponent().getClassName());
		Activity suggestions = Robolectric.buildActivity(SuggestionActivity.class, started).setup().get();
		ListView list = (ListView) suggestions.findViewById(R.id.suggestionListView);
		List<JSONObject> expected = TestSupport.newestFirst("suggestion", "ItcpId");
		// Only the first page is expected: at most 10 rows, or the table's size when it holds
		// fewer.
		TestSupport.waitForRows(list, Math.min(10, expected.size()));
		for (int i = 0; i < Math.min(10, expected.size()); i++) {
			assertEquals("留言内容:" + expected.get(i).getString("Content"), text(list, i, R.id.suggestionContent));
		}

		// Items 7 and 8 map in order to these survey page paths, each opened by an ACTION_VIEW
		// intent.
		String[] surveys = { "/Survey/SurveyQuestEdit.aspx", "/Survey/SurveytrainEdit.aspx" };
		for (int i = 0; i < 2; i++) {
			menu.performItemClick(null, 7 + i, 7 + i);
			Intent page = shadowOf(service).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(surveys[i], page.getData().getPath());
		}
	}

	/** Service tab → 品质服务. */
	private static Activity qualityMenu(MainActivity main) {
		// Tab index 1 is the Service tab, whose activity hosts the service list.
		main.getTabHost().setCurrentTab(1);
		Activity service = main.getCurrentActivity();
		((ListView) service.findViewById(R.id.serviceList)).performItemClick(null, 1, 1);
		// Runs the main-thread work the click queued before any view is read.
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

	/** The back key as the device delivers it: to MainActivity, which hands it to the current tab. */
	private static void back(MainActivity main) {
		// A down event followed by an up event forms one back press. Sending it through main lets
		// it reach the current tab, and idling then runs the resulting view changes.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
