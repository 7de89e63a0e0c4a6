/*
 * Tests the complaint form reached from the My tab. Each empty required field blocks sending with
 * its own toast, choosing the complaint type plays a sound, and a sent complaint appears first in
 * SuggestionActivity's list. MediaPlayer is shadowed before launch so the sound resource resolves
 * and every player the app creates is recorded. Finally, MainActivity's no-argument startActivity
 * helper is checked to open the same form.
 */
package com.pribetia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetia.component.SuperListView;
import com.pribetia.info.ItcpQualityComplaintsSuggestions;
import com.pribetia.ui.activity.SuggestionActivity;
import com.pribetia.ui.activity.UserSuggestionActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Job 10: My → 投诉建议, the form's checks, the sent complaint in the quality suggestion list. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionFormTest {

	@Test
	public void complaintIsSentAndListed() throws Exception {
		// Registers the raw sound's data source with a 100 ms length and no preparation delay, so
		// the shadow player can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.pribetia.ui/" + R.raw.ka),
				new ShadowMediaPlayer.MediaInfo(100, 0));
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Collects the shadow of every player the app creates, so the test can count them and
		// check their state.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

		MainActivity main = TestSupport.launch();
		main.getTabHost().setCurrentTab(2);
		Activity my = main.getCurrentActivity();
		// Position 2 of the My list opens the form.
		TestSupport.clickItem((ListView) my.findViewById(R.id.myListView), 2);
		Intent intent = shadowOf(my).getNextStartedActivity();
		assertEquals(UserSuggestionActivity.class.getName(), intent.getComponent().getClassName());
		Activity form = Robolectric.buildActivity(UserSuggestionActivity.class, intent).setup().get();

		// each empty field in turn shows its toast
		String[] toasts = { "请输入联系人", "请输入电话号码", "请输入内容" };
		int[] fields = { R.id.suggestionName, R.id.suggestionPhone, R.id.suggestionContent };
		String[] values = { "王五", "13800000009", "园区食堂午餐排队太久" };
		// Fields are filled in order after each refused send. The i-th click therefore finds only
		// the fields before i filled and must show the i-th toast.
		for (int i = 0; i < 3; i++) {
			form.findViewById(R.id.suggestionButton).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			((TextView) form.findViewById(fields[i])).setText(values[i]);
		}

		// choosing 投诉 plays the sound and makes it a complaint
		form.findViewById(R.id.suggestionTs).performClick();
		// Exactly one player must have been created, and it must be playing.
		assertEquals(1, players.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		form.findViewById(R.id.suggestionButton).performClick();
		// Sending runs in the background. The result appears as a popup whose message must report
		// success and whose confirmation finishes the form.
		TestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		String message = TestSupport.confirmPopup();
		assertTrue(message, message.contains("提交成功"));
		assertTrue(form.isFinishing());

		Activity list = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
		SuperListView rows = (SuperListView) list.findViewById(R.id.suggestionListView);
		// Waits until at least one data row lies between the SuperListView's header and footer
		// rows.
		TestSupport.waitUntil(() -> rows.getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
		// The first data row sits right after the headers, so this is the newest suggestion, the
		// one just sent.
		ItcpQualityComplaintsSuggestions first = (ItcpQualityComplaintsSuggestions) rows
				.getItemAtPosition(rows.getHeaderViewsCount());
		assertEquals("园区食堂午餐排队太久", first.getContent());
		assertEquals("投诉", first.getType());
		assertEquals("王五", first.getContactMan());

		// the main screen's helper opens the same form
		main.startActivity();
		// Here startActivity with no arguments is the main screen's own helper, not the framework
		// method.
		assertEquals(UserSuggestionActivity.class.getName(),
				shadowOf((Activity) main).getNextStartedActivity().getComponent().getClassName());
	}
}
