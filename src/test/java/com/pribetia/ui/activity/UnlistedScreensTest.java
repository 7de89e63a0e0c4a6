package com.pribetia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pribetia.component.SuperListView;
import com.pribetia.env.Constant;
import com.pribetia.info.ItcpLifeRegularBus;
import com.pribetia.ui.MainActivity;
import com.pribetia.ui.R;
import com.pribetia.ui.TestSupport;
import com.pribetia.util.GlobalExceptionListener;
import com.pribetia.util.JSONFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stub.itcp.ItcpServer;

/** The screens no menu reaches, each started by its own startActivity, and the crash handler. */
@RunWith(RobolectricTestRunner.class)
public class UnlistedScreensTest {

	@Test
	public void busRoutesListThenTheTappedRoutesGoAndBackNames() throws Exception {
		MainActivity main = TestSupport.launch();
		BusActivity.startActivity(main);
		final Activity bus = Robolectric.buildActivity(BusActivity.class, shadowOf((Activity) main).getNextStartedActivity())
				.setup().get();
		final ListView list = (ListView) bus.findViewById(R.id.busListView);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() > 2;
			}
		});
		// all the stand-in's routes fit the first page of 10, newest (route 3) first
		assertEquals(ItcpServer.rows("bus").size(), list.getAdapter().getCount() - 2);
		ItcpLifeRegularBus second = (ItcpLifeRegularBus) list.getAdapter().getItem(2);
		assertEquals(2, second.getItcpId());
		list.performItemClick(null, 2, 0);
		ViewFlipper flipper = (ViewFlipper) bus.findViewById(R.id.busVf);
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals("高铁站", ((TextView) bus.findViewById(R.id.goName)).getText().toString());
		assertEquals("园区南门", ((TextView) bus.findViewById(R.id.backName)).getText().toString());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		bus.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(0, flipper.getDisplayedChild());
		assertFalse(bus.isFinishing());
		// a refresh empties the list view at once, while its fetch still runs
		((SuperListView) list).doRefresh();
		assertEquals(2, list.getCount());
		TestSupport.waitForRows(list, ItcpServer.rows("bus").size());
		bus.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(bus.isFinishing());
	}

	@Test
	public void cannaTestShowsItsTwoButtonsWhoseClicksDoNothing() throws Exception {
		MainActivity main = TestSupport.launch();
		CannaTestActivity.startActivity(main);
		Activity canna = Robolectric.buildActivity(CannaTestActivity.class, shadowOf((Activity) main).getNextStartedActivity())
				.setup().get();
		for (int id : new int[] { R.id.doPhoto, R.id.sbPhoto }) {
			Button button = (Button) canna.findViewById(id);
			assertEquals(View.VISIBLE, button.getVisibility());
			assertTrue(button.performClick());
		}
		assertFalse(canna.isFinishing());
		assertNull(shadowOf(canna).getNextStartedActivity());
	}

	@Test
	public void crashHandlerRecordsAnUncaughtExceptionAndPassesItOn() throws Exception {
		MainActivity main = TestSupport.launch();
		GlobalExceptionListener listener = GlobalExceptionListener.getInstance();
		listener.init(main);
		// installed once, though the application and every tab called init
		assertSame(listener, Thread.getDefaultUncaughtExceptionHandler());
		Thread.UncaughtExceptionHandler before = ReflectionHelpers.getField(listener, "previousHandler");
		assertNotSame(listener, before);

		final List<Throwable> passedOn = new ArrayList<Throwable>();
		ReflectionHelpers.setField(listener, "previousHandler", new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				passedOn.add(e);
			}
		});
		File dir = new File(Constant.CACHE_DIR);
		List<String> old = dir.exists() ? Arrays.asList(dir.list()) : new ArrayList<String>();
		try {
			Thread worker = new Thread(new Runnable() {
				public void run() {
					throw new IllegalStateException("测试崩溃");
				}
			});
			worker.start();
			worker.join();
		} finally {
			ReflectionHelpers.setField(listener, "previousHandler", before);
		}
		assertEquals(1, passedOn.size());
		assertEquals("测试崩溃", passedOn.get(0).getMessage());
		List<String> written = new ArrayList<String>(Arrays.asList(dir.list()));
		written.removeAll(old);
		assertEquals(1, written.size());
		String trace = JSONFileUtils.getJsonStringFromFile(new File(dir, written.get(0)));
		assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: 测试崩溃"));
		assertTrue(trace, trace.contains("UnlistedScreensTest"));
	}
}
