package com.pribetia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.itcp.ItcpServer;

/** Shared steps of the tests: the back-end stand-in, waiting for AsyncTasks, the real launch. */
public class TestSupport {

	/** Loops the main looper until the condition holds (AsyncTasks finish on a real thread). */
	public static void waitUntil(Callable<Boolean> done) throws Exception {
		ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
		long deadline = System.currentTimeMillis() + 15000;
		while (!done.call()) {
			assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
			looper.poll(100);
			looper.idle();
		}
		looper.idle();
	}

	/** Starts the app as the launcher does: StartActivity, then the MainActivity it opens. */
	public static MainActivity launch() throws Exception {
		ItcpServer.ensureStarted();
		final Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return start.isFinishing();
			}
		});
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/** Home tab: taps the button, then row index of its menu (after the header row), and runs the screen it starts. */
	public static <T extends Activity> T openFromHome(Activity home, int button, int index, Class<T> cls) {
		home.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) home.findViewById(R.id.menuListView)).performItemClick(null, index + 1, index + 1);
		Intent next = shadowOf(home).getNextStartedActivity();
		if (next == null) {
			next = shadowOf(home.getParent()).getNextStartedActivity();
		}
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** Detail → list by the return button; back on the list closes the screen. */
	public static void stepBack(Activity screen, int flipper, int returnButton) {
		ViewFlipper vf = (ViewFlipper) screen.findViewById(flipper);
		assertEquals(1, vf.getDisplayedChild());
		screen.findViewById(returnButton).performClick();
		assertEquals(0, vf.getDisplayedChild());
		assertFalse(screen.isFinishing());
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}

	/** The stand-in's rows of a table in list order (highest id first). */
	public static List<JSONObject> newestFirst(String table, String idKey) {
		List<JSONObject> rows = new ArrayList<JSONObject>(ItcpServer.rows(table));
		rows.sort((a, b) -> b.optInt(idKey) - a.optInt(idKey));
		return rows;
	}

	/** Waits until the list holds that many data rows (besides its header and footer rows). */
	public static void waitForRows(ListView list, int rows) throws Exception {
		waitUntil(() -> list.getAdapter().getCount() - 2 == rows);
	}

	/**
	 * Runs a step that empties the list and reloads page 1, with the load held back: the list laid
	 * out meanwhile shows the footer right after the header, no stale row; then the rows come back.
	 */
	public static void reloadWithoutStaleRows(ListView list, Runnable step, int rows) throws Exception {
		CountDownLatch busy = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				busy.await(15, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
		});
		try {
			step.run();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertNotNull(list.getChildAt(1).findViewById(R.id.footer_hint));
		} finally {
			busy.countDown();
		}
		waitForRows(list, rows);
	}

	/** The text of a view in data row i (the list has one header row). */
	public static String text(ListView list, int i, int id) {
		return ((TextView) list.getAdapter().getView(i + 1, null, list).findViewById(id)).getText().toString();
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** "/Date(ms)/" as the day it names. */
	public static String day(String date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(date.replaceAll("\\D", ""))));
	}

	/** Taps the list row at the position, as a user does. */
	public static void clickItem(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	/** Confirms the VerifyAlert popup shown last and returns its message. */
	public static String confirmPopup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		String message = ((TextView) popup.getContentView().findViewById(R.id.message_tv)).getText().toString();
		popup.getContentView().findViewById(R.id.sure_bt).performClick();
		return message;
	}
	/** A test step that may throw. */
	public interface Step {
		void run() throws Exception;
	}

	/** Runs the step while the stand-in fails the named service, operation or APK download. */
	public static void whileFailing(String name, Step step) throws Exception {
		ItcpServer.failing = name;
		try {
			step.run();
		} finally {
			ItcpServer.failing = null;
		}
	}

	/** Confirms the latest alert while the stand-in breaks the APK's download off: the progress dialog closes with the failure tip and nothing is installed. */
	public static void confirmBrokenDownload(Activity screen, String apk) throws Exception {
		whileFailing(apk, () -> {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitUntil(() -> "网络连接失败，请检查!".equals(ShadowToast.getTextOfLatestToast()));
		});
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
