package com.pribetia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.pribetia.component.SuperListView;
import com.pribetia.info.ItcpQualityParticipatorProposal;
import com.pribetia.info.ItcpQualityParticipatorQuest;
import com.pribetia.info.ItcpQualityProject;
import com.pribetia.info.ItcpQualityProposal;
import com.pribetia.info.ItcpQualityQuest;
import com.pribetia.ui.MainActivity;
import com.pribetia.ui.R;
import com.pribetia.ui.TestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.itcp.ItcpServer;

@RunWith(RobolectricTestRunner.class)
public class QualityProjectTest {

	@Test
	public void projectListOpensItsQuestsAndProposalsWhoseAnswersCanBeAdded() throws Exception {
		MainActivity main = TestSupport.launch();
		QualityProjectActivity.startActivity(main);
		Activity projects = Robolectric.buildActivity(QualityProjectActivity.class, next(main)).setup().get();
		ListView projectList = (ListView) projects.findViewById(R.id.qualityListView);
		settle();
		// the stand-in's projects, newest first: 2, 1; page 2 is empty and appends nothing
		assertEquals(2, items(projectList).size());
		assertEquals("员工餐厅服务调研", ((ItcpQualityProject) items(projectList).get(0)).getItemName());
		((View) projectList.findViewById(R.id.footer_hint).getParent()).performClick();
		settle();
		assertEquals("数据加载完成", ShadowToast.getTextOfLatestToast());
		assertEquals(2, items(projectList).size());
		// a refresh empties the list view at once, while its fetch still runs
		((SuperListView) projectList).doRefresh();
		assertEquals(2, projectList.getCount());
		settle();
		assertEquals(2, items(projectList).size());

		projectList.performItemClick(null, 2, 0);
		Intent intent = next(projects);
		assertEquals(1, intent.getIntExtra("ItcpId", 0));
		// the loads queue behind a task still running, as on a device's slow network
		final CountDownLatch busy = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				try {
					busy.await(15, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
		});
		Activity screen = Robolectric.buildActivity(QuestProposalActivity.class, intent).setup().get();
		screen.findViewById(R.id.proposalBtn).performClick();
		busy.countDown();
		settle();
		// project 1's proposals, once each
		assertEquals(2, items((ListView) screen.findViewById(R.id.proposaListView)).size());
		screen.findViewById(R.id.questBtn).performClick();

		// quests tab: project 1's quests (2, 1), once each
		ListView quests = (ListView) screen.findViewById(R.id.questListView);
		assertEquals(2, items(quests).size());
		assertEquals("您对园区保洁服务是否满意？", ((ItcpQualityQuest) items(quests).get(1)).getQuery());
		quests.performItemClick(null, 2, 0);
		settle();
		ListView answers = (ListView) screen.findViewById(R.id.questAnswerListView);
		assertEquals(1, ((ViewFlipper) screen.findViewById(R.id.questVf)).getDisplayedChild());
		assertEquals(served("questanswer", "F_ItcpyQuestId", 1), items(answers).size());
		assertAnswerAdded(screen, answers, R.id.questEdit, R.id.questSubmitBtn, "questanswer", "F_ItcpyQuestId", 1);
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, ((ViewFlipper) screen.findViewById(R.id.questVf)).getDisplayedChild());

		// proposals tab: project 1's proposals (2, 1), then the answers of proposal 1
		screen.findViewById(R.id.proposalBtn).performClick();
		settle();
		ListView proposals = (ListView) screen.findViewById(R.id.proposaListView);
		assertEquals(2, items(proposals).size());
		assertEquals(1, ((ItcpQualityProposal) items(proposals).get(1)).getItcpProposalId());
		proposals.performItemClick(null, 2, 0);
		settle();
		answers = (ListView) screen.findViewById(R.id.proposalAnswerListView);
		assertEquals(served("proposalanswer", "F_ItcpProposalId", 1), items(answers).size());
		assertAnswerAdded(screen, answers, R.id.proposalEdit, R.id.proposalSubmitBtn, "proposalanswer", "F_ItcpProposalId", 1);
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, ((ViewFlipper) screen.findViewById(R.id.proposalVf)).getDisplayedChild());
		// another proposal: its answer list is told at once that the last proposal's answers are gone
		proposals.performItemClick(null, 1, 0);
		assertEquals(answers.getAdapter().getCount(), answers.getCount());
		settle();
	}

	/** An empty answer sends nothing; a failed post is told and appends nothing; a typed one is stored under the tapped item, appended and the field cleared. */
	private static void assertAnswerAdded(Activity screen, ListView answers, int edit, int submit, String table,
			String key, int id) throws Exception {
		int stored = served(table, key, id);
		int toasts = ShadowToast.shownToastCount();
		screen.findViewById(submit).performClick();
		settle();
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(stored, served(table, key, id));

		String text = "测试回答" + table;
		((EditText) screen.findViewById(edit)).setText(text);
		TestSupport.whileFailing("ItcpQualityProjectWebService.asmx", () -> {
			screen.findViewById(submit).performClick();
			settle();
		});
		assertEquals("网络连接失败，请检查!", ShadowToast.getTextOfLatestToast());
		assertEquals(stored, items(answers).size());
		assertEquals(text, ((EditText) screen.findViewById(edit)).getText().toString());
		screen.findViewById(submit).performClick();
		settle();
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(stored + 1, served(table, key, id));
		List<Object> shown = items(answers);
		Object last = shown.get(shown.size() - 1);
		assertEquals(text, last instanceof ItcpQualityParticipatorQuest ? ((ItcpQualityParticipatorQuest) last).getAnswer()
				: ((ItcpQualityParticipatorProposal) last).getAnswer());
		assertEquals(stored + 1, shown.size());
		assertEquals("", ((EditText) screen.findViewById(edit)).getText().toString());
	}

	private static int served(String table, String key, int id) {
		int n = 0;
		for (JSONObject row : ItcpServer.rows(table)) {
			if (row.optInt(key) == id) {
				n++;
			}
		}
		return n;
	}

	private static Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/** The data rows of a SuperListView (without its header and footer). */
	private static List<Object> items(ListView list) {
		List<Object> out = new ArrayList<Object>();
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			out.add(list.getAdapter().getItem(i));
		}
		return out;
	}

	/** Waits until every AsyncTask queued so far has run, then runs their onPostExecute. */
	private static void settle() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		assertTrue(done.await(15, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
