/*
 * Tests the update check that runs when the app launches. The ItcpServer stub's verCode is set
 * relative to the app's own versionCode to decide whether the update dialog appears. The first
 * test confirms the dialog, downloads the APK behind a progress dialog, compares it byte for byte
 * with what the stub serves, and expects an install intent followed by System.exit. A temporary
 * SecurityManager turns that exit into an exception so the test JVM keeps running. setUp and
 * tearDown restore the stub's verCode and remove any earlier download, so each test starts alike.
 */
package com.pribetia.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.pribetia.env.Constant;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stub.itcp.ItcpServer;

@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {

	/**
	 * The stub's verCode as found, put back after each test because the tests change this static
	 * value.
	 */
	private int servedVerCode;
	private File apk;

	@Before
	public void setUp() {
		ItcpServer.ensureStarted();
		servedVerCode = ItcpServer.verCode;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The downloaded APK's path. Deleting it first keeps the byte comparison from passing on a
		// file left by an earlier run.
		apk = new File(Environment.getExternalStorageDirectory(), "ItcpShow1.0.apk");
		apk.delete();
	}

	@After
	public void tearDown() {
		ItcpServer.verCode = servedVerCode;
	}

	/** A higher verCode: the dialog, 确定 downloads the APK with progress, the installer is called. */
	@Test
	public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		// One above the installed versionCode, so the check must offer an update.
		ItcpServer.verCode = appVerCode() + 1;
		Activity home = TestSupport.launch().getCurrentActivity();
		TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());

		SecurityManager before = System.getSecurityManager();
		// Grants every permission but turns System.exit into a SecurityException. That exception
		// is what ends the otherwise endless wait below.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		SecurityException exit = null;
		try {
			offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// waitUntil(false) keeps pumping the looper until the exit throws, or until the 15
			// second deadline fails the test.
			TestSupport.waitUntil(() -> false);
		} catch (SecurityException e) {
			exit = e;
		} finally {
			// The previous manager is restored whatever happens, so later tests run without this
			// one.
			System.setSecurityManager(before);
		}
		assertNotNull("installNewApk ends with System.exit", exit);

		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		// A progress value above zero shows the download reported its progress to the dialog.
		assertTrue(((ProgressDialog) progress).getProgress() > 0);
		// Reads the same URL the app downloads from, so the file on disk can be compared with what
		// was served.
		InputStream served = new URL(Constant.HTTPDOWNAPK).openStream();
		assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
		served.close();
		// The installer intent must be an ACTION_VIEW carrying the APK MIME type and the
		// downloaded file's path.
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
	}

	/** A download that breaks off closes the progress dialog with the failure tip; nothing is installed. */
	@Test
	public void aBrokenDownloadClosesTheProgressDialog() throws Exception {
		ItcpServer.verCode = appVerCode() + 1;
		Activity home = TestSupport.launch().getCurrentActivity();
		TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Confirms the offer while the stub fails requests for this APK name, then checks that the
		// progress dialog closed and no install intent was started.
		TestSupport.confirmBrokenDownload(home, "ItcpShow1.0.apk");
	}

	/** The same verCode as the app's: the check ends without a dialog. */
	@Test
	public void theSameVersionOffersNoUpdate() throws Exception {
		ItcpServer.verCode = appVerCode();
		final Activity home = TestSupport.launch().getCurrentActivity();
		// newVerCode becomes non-zero once the check has read the served version. Only then does
		// the missing dialog show that no update was offered.
		TestSupport.waitUntil(() -> ReflectionHelpers.<Integer>getField(home, "newVerCode") != 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private static int appVerCode() throws Exception {
		// Reads the installed package's versionCode, against which the tests offset the served
		// version.
		android.content.Context app = RuntimeEnvironment.getApplication();
		return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
	}
}
