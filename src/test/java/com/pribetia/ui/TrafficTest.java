package com.pribetia.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pribetia.env.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class TrafficTest {

	@Test
	public void withoutTheMapAppConfirmingDownloadsGdApkAndOpensTheInstaller() throws Exception {
		final Activity service = serviceTab();
		tapTraffic(service, R.id.tracffic_btn);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("地图数据更新", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted, so the progress dialog exists before the next line reads
		// it.
		shadowOf(Looper.getMainLooper()).idle();

		// the progress dialog was shown (the download may already have closed it)
		final Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		// The download runs off the main thread, so this loops the main looper until an intent
		// appears. Peeking leaves that intent for getNextStartedActivity.
		TestSupport.waitUntil(() -> shadowOf(service).peekNextStartedActivity() != null);
		Intent install = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		byte[] served;
		try (InputStream in = new URL(Constant.HTTPDOWNGDAPK).openStream()) {
			served = in.readAllBytes();
		}
		assertArrayEquals(served, Files.readAllBytes(Paths.get(install.getData().getPath())));
		assertFalse(progress.isShowing());
	}

	@Test
	public void aDownloadThatBreaksOffClosesTheProgressDialog() throws Exception {
		Activity service = serviceTab();
		tapTraffic(service, R.id.tracffic_btn);
		TestSupport.confirmBrokenDownload(service, "gd.apk");
	}

	@Test
	public void withTheMapAppInstalledEitherButtonLaunchesIt() throws Exception {
		Activity service = serviceTab();
		PackageInfo map = new PackageInfo();
		map.packageName = "com.autonavi.minimap";
		// Registering just the package name is enough for the app to treat the map app as
		// installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
		for (int button : new int[] { R.id.tracffic_btn, R.id.tracffic_cx_btn }) {
			tapTraffic(service, button);
			Intent launch = shadowOf(service).getNextStartedActivity();
			assertEquals("com.autonavi.minimap", launch.getComponent().getPackageName());
			assertEquals("com.autonavi.map.activity.SplashActivity", launch.getComponent().getClassName());
		}
	}

	private static Activity serviceTab() throws Exception {
		MainActivity main = TestSupport.launch();
		// Tab 1 is the service tab, and getCurrentActivity returns the activity embedded in it.
		main.getTabHost().setCurrentTab(1);
		return main.getCurrentActivity();
	}

	/** Taps the first service item (交通) and then a button of the TrafficAlert popup. */
	private static void tapTraffic(Activity service, int button) {
		ListView list = (ListView) service.findViewById(R.id.serviceList);
		// Position and id 0 pick the first service item. A null view is passed because no row view
		// is needed.
		list.performItemClick(null, 0, 0);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(button).performClick();
		// Either button must dismiss the popup before its action is checked.
		assertFalse(popup.isShowing());
	}
}
