package com.pribetia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pribetia.util.MyApplication;
import com.pribetia.util.UserLinesUtils;

import itcp.com.codescan.MipcaActivityCapture;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stub.itcp.ItcpServer;

@RunWith(RobolectricTestRunner.class)
public class PatrolTest {

	// line 1 of the stand-in's data, its stations in order and their QR codes
	private static final List<String> STATIONS = Arrays.asList("东门岗", "一号楼大堂", "配电房", "地下车库");
	private static final List<String> CODES = Arrays.asList("ITCP-L1-S1-DONGMEN", "ITCP-L1-S2-YIHAOLOU",
			"ITCP-L1-S3-PEIDIANFANG", "ITCP-L1-S4-CHEKU");

	/**
	 * Runs before every test because a route saved by an earlier test would otherwise be resumed
	 * by the next one. That route is kept both in a file and in static fields.
	 */
	@Before
	public void noSavedRoute() {
		// Sets the storage state before the file is deleted and before any screen reads or writes
		// a route, so every test sees the same mounted storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		((File) ReflectionHelpers.getStaticField(UserLinesUtils.class, "jsonFile")).delete();
		// Clearing the in-memory route as well as the file means neither copy can bring back an
		// earlier route.
		UserLinesUtils.usersLine = null;
		// With no user logged in, the first test must take the login prompt path.
		MyApplication.getInstance().setUsers(null);
	}

	@Test
	public void patrolFromTheSafetyMenuAfterLoginScansEachStationAndUploads() throws Exception {
		final MainActivity main = TestSupport.launch();
		FragmentActivity home = (FragmentActivity) main.getCurrentActivity();
		// Opens the safety menu inside the home tab's menu fragment.
		home.findViewById(R.id.btn_safe).performClick();
		ListView menu = (ListView) home.getSupportFragmentManager().findFragmentById(R.id.menuFragment).getView()
				.findViewById(R.id.menuListView);
		menu.performItemClick(null, 5, 0); // (3,5) below the banner row: nobody logged in, so the prompt
		// Confirms the login prompt popup, after which home starts UserLoginActivity for a result.
		popupButton(R.id.sure_bt);
		Intent toLogin = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(UserLoginActivity.class.getName(), toLogin.getComponent().getClassName());
		// The login screen is built from the very intent home started, so its result can be routed
		// back to home below.
		final Activity login = Robolectric.buildActivity(UserLoginActivity.class, toLogin).setup().get();
		((EditText) login.findViewById(R.id.account)).setText("13800000001");
		((EditText) login.findViewById(R.id.password)).setText("123456");
		login.findViewById(R.id.loginButton).performClick();
		// Login works in the background, so waitUntil pumps the main looper until the login screen
		// finishes.
		TestSupport.waitUntil(() -> login.isFinishing());
		// Hands login's result code back to home as the framework would. Home then starts the
		// patrol screen with a plain startActivity.
		shadowOf(home).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
		Intent toPatrol = shadowOf(home).getNextStartedActivity();
		assertEquals(UserLineActivity.class.getName(), toPatrol.getComponent().getClassName());

		UserLineActivity patrol = openPatrol(toPatrol);
		assertEquals("东门岗", text(patrol, R.id.locationTitle));
		assertEquals("未登记", text(patrol, R.id.locationState));
		// Pressing next before the first station is registered must be refused with a toast. The
		// title stays on the first station, as the loop's first check confirms.
		patrol.findViewById(R.id.nextLocationBtn).performClick();
		assertEquals("当前站点未登记", ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(R.id.toaskMessage)).getText().toString());
		// Scanning the second station's code while the first is shown does not match, so the state
		// reads as failed.
		scan(patrol, CODES.get(1));
		assertEquals("登记失败", text(patrol, R.id.locationState));
		// Each pass checks that the title shows station i, scans its own code, expects success,
		// and steps on with next.
		for (int i = 0; i < STATIONS.size(); i++) {
			assertEquals(STATIONS.get(i), text(patrol, R.id.locationTitle));
			scan(patrol, CODES.get(i));
			assertEquals("登记成功", text(patrol, R.id.locationState));
			patrol.findViewById(R.id.nextLocationBtn).performClick();
		}
		// Going back to the third station shows it as registered, so a station's registered state
		// survives moving between stations.
		patrol.findViewById(R.id.backLocationBtn).performClick();
		assertEquals("配电房", text(patrol, R.id.locationTitle));
		assertEquals("已登记", text(patrol, R.id.locationState));
		patrol.findViewById(R.id.nextLocationBtn).performClick();
		patrol.findViewById(R.id.nextLocationBtn).performClick(); // the last station: confirm the upload
		popupButton(R.id.sure_bt);
		// The upload runs off the main thread, so the test keeps pumping the looper until the
		// success toast appears.
		TestSupport.waitUntil(() -> "数据上传成功,巡逻完成".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(patrol.findViewById(R.id.nextLocationBtn).isEnabled()); // the finished route is gone
		// The stub records the upload in its userslines table. The newest row is the last one, and
		// it must name user id 1 and line id 1.
		List<JSONObject> rows = ItcpServer.rows("userslines");
		JSONObject row = rows.get(rows.size() - 1);
		assertEquals(1, row.getInt("F_UsersId"));
		assertEquals(1, row.getInt("F_ItcpLineId"));
		RuntimeEnvironment.getApplication().onCreate(); // the next start finds no finished route to resume
		// With no route in memory after onCreate, nothing finished was left behind to resume.
		assertNull(UserLinesUtils.usersLine);
	}

	@Test
	public void theSavedRouteIsRestoredAtTheNextStart() throws Exception {
		// This test builds the activity directly instead of calling TestSupport.launch, so it must
		// start the stub itself.
		ItcpServer.ensureStarted();
		final UserLineActivity failed = Robolectric.buildActivity(UserLineActivity.class).setup().get();
		// Reads the activity's private list by reflection and waits until it holds the stub's two
		// lines.
		TestSupport.waitUntil(() -> ((List<?>) ReflectionHelpers.getField(failed, "list")).size() == 2);
		TestSupport.whileFailing("GetLineStation", () -> { // a route whose stations fail to load is neither kept nor patrolled
			chooseLineOne(failed);
			TestSupport.waitUntil(() -> "路线获取失败, 请重新获取".equals(ShadowToast.getTextOfLatestToast()));
		});
		// The failed route was not kept in memory, and the title button stays disabled, so no
		// station can be scanned.
		assertNull(UserLinesUtils.usersLine);
		assertFalse(failed.findViewById(R.id.locationTitle).isEnabled());
		UserLineActivity patrol = openPatrol(new Intent());
		scan(patrol, CODES.get(0));
		patrol.findViewById(R.id.nextLocationBtn).performClick();

		// Dropping the in-memory copy makes the restart depend only on what was written to the
		// file.
		UserLinesUtils.usersLine = null;
		RuntimeEnvironment.getApplication().onCreate(); // the next start reads the saved route
		// The screen is built without an intent and without choosing a line, so it must show the
		// restored route directly.
		patrol = Robolectric.buildActivity(UserLineActivity.class).setup().get();
		assertEquals("东区夜间巡更", text(patrol, R.id.textUserLineName));
		assertEquals("东门岗", text(patrol, R.id.locationTitle));
		assertEquals("已登记", text(patrol, R.id.locationState));
		patrol.findViewById(R.id.nextLocationBtn).performClick();
		assertEquals("一号楼大堂", text(patrol, R.id.locationTitle));
		scan(patrol, CODES.get(1)); // the restored QR code still matches
		assertEquals("登记成功", text(patrol, R.id.locationState));
	}

	/** Starts the patrol screen, waits for the lines and chooses line 1, whose stations then load. */
	private static UserLineActivity openPatrol(Intent intent) throws Exception {
		// Builds the screen with the given intent, which may be an empty one.
		final UserLineActivity patrol = Robolectric.buildActivity(UserLineActivity.class, intent).setup().get();
		TestSupport.waitUntil(() -> ((List<?>) ReflectionHelpers.getField(patrol, "list")).size() == 2);
		assertFalse(patrol.findViewById(R.id.locationTitle).isEnabled()); // no route chosen yet
		chooseLineOne(patrol);
		TestSupport.waitUntil(() -> STATIONS.get(0).equals(text(patrol, R.id.locationTitle)));
		assertTrue(patrol.findViewById(R.id.nextLocationBtn).isEnabled());
		return patrol;
	}

	private static void chooseLineOne(Activity patrol) {
		patrol.findViewById(R.id.imageView1).performClick();
		ListView dropDown = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.listView);
		dropDown.performItemClick(null, 0, 0);
	}

	/** Taps the station's title button and shows the scanner a camera frame holding the code. */
	private static void scan(UserLineActivity patrol, String code) throws Exception {
		// The title button starts the scanner for a result. Its intent is used both to build the
		// capture screen and to route the result back.
		patrol.findViewById(R.id.locationTitle).performClick();
		Intent toScan = shadowOf(patrol).getNextStartedActivityForResult().intent;
		Activity capture = Robolectric.buildActivity(MipcaActivityCapture.class, toScan).setup().get();
		// The capture screen opened the camera during setup. Its private camera field gives the
		// shadow that can deliver a preview frame.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		// A single 640 by 480 frame holding the code is decoded within this call, so the capture
		// screen has already finished with RESULT_OK by the next assertions.
		shadowOf(camera).invokePreviewCallback(frame(code, 640, 480));
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// Passes the scanner's result intent to the patrol screen. There the scanned text decides
		// between success and failure, as the mismatch step above shows.
		shadowOf(patrol).receiveResult(toScan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
	}

	/** An NV21 preview frame: the QR code dark on a light Y plane, neutral colour planes. */
	private static byte[] frame(String code, int width, int height) throws Exception {
		// A 360 by 360 matrix fits inside the 640 by 480 frame with room to spare. The encoder
		// also adds its own quiet-zone margin of light modules.
		BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 360, 360);
		// NV21 stores a full-size Y plane followed by interleaved V and U at quarter resolution.
		// The buffer is therefore width*height*3/2 bytes, which is 460800 for 640 by 480.
		byte[] nv21 = new byte[width * height * 3 / 2];
		// Filling with 128 leaves the colour planes neutral. The Y plane is overwritten in the
		// loop below.
		Arrays.fill(nv21, (byte) 128);
		// Centres the code in the frame: left = (640-360)/2 = 140 and top = (480-360)/2 = 60.
		int left = (width - qr.getWidth()) / 2, top = (height - qr.getHeight()) / 2;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// A pixel is dark only inside the centred square, and only where the matrix bit at
				// the shifted position is set.
				boolean dark = x >= left && y >= top && x < left + qr.getWidth() && y < top + qr.getHeight()
						&& qr.get(x - left, y - top);
				// Luma 0 for dark modules against 230 for the background gives the decoder strong
				// contrast.
				nv21[y * width + x] = (byte) (dark ? 0 : 230);
			}
		}
		return nv21;
	}

	/**
	 * Clicks a button in the most recent popup window, such as the confirmation's sure button.
	 */
	private static void popupButton(int id) {
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id)
				.performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
