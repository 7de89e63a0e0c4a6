package com.pribetia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.concurrent.Callable;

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
}
