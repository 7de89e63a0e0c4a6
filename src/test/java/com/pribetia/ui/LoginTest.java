/*
 * Covers login from the My tab and from login prompts, logout, remembered credentials and the
 * profile screen. Each flow triggers the login screen and builds UserLoginActivity from the
 * recorded intent (openLogin). It then types credentials and waits for an outcome (submit), and
 * hands the result back to the caller (returnTo). openLogin stores the intent in loginIntent, so
 * returnTo must follow the openLogin of the same flow. The logged-in user is read from
 * MyApplication.
 */
package com.pribetia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetia.ui.base.MenuItemData;
import com.pribetia.util.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 and 8: login from the My tab and from a login prompt, logout, the profile. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Set by openLogin and used by returnTo, so the result reaches the caller paired with the
	 * request that started the login screen.
	 */
	private Intent loginIntent;

	@Test
	public void loginFromTheMyTabShowsTheUserAndLogoutRemovesIt() throws Exception {
		MainActivity main = TestSupport.launch();
		main.getTabHost().setCurrentTab(2);
		Activity my = main.getCurrentActivity();
		ListView menu = (ListView) my.findViewById(R.id.myListView);
		// Logged out, the My menu has three entries. A login adds a fourth, 安全退出, at position 3,
		// and logout removes it again.
		assertEquals(3, menu.getCount());

		my.findViewById(R.id.myLoginBtn1).performClick();
		UserLoginActivity login = openLogin(my);
		((CheckBox) login.findViewById(R.id.reCheckPwd)).setChecked(true);
		submit(login, "13800000002", "654321");
		returnTo(my, login);

		// the stand-in's user 2: lisi, role 2
		assertEquals(2, MyApplication.getInstance().getUsers().getId());
		assertEquals("lisi", text(my, R.id.userName));
		assertEquals("普通会员", text(my, R.id.myLoginBtn1));
		ImageView avatar = (ImageView) my.findViewById(R.id.userImageView);
		// The avatar is checked by the resource it was created from, R.drawable.administrator.
		assertEquals(R.drawable.administrator, shadowOf(avatar.getDrawable()).getCreatedFromResId());
		assertEquals(4, menu.getCount());
		assertEquals("安全退出", ((MenuItemData) menu.getItemAtPosition(3)).getmTitleID());

		// the next login screen remembers the account and, as ticked, the password
		UserLoginActivity again = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		assertEquals("13800000002", text(again, R.id.account));
		assertEquals("654321", text(again, R.id.password));

		TestSupport.clickItem(menu, 3);
		// Confirming the popup clears the user and restores the logged-out texts.
		assertEquals("确定退出登录吗?", TestSupport.confirmPopup());
		assertNull(MyApplication.getInstance().getUsers());
		assertEquals(3, menu.getCount());
		assertEquals("请登录", text(my, R.id.userName));
		assertEquals("登录", text(my, R.id.myLoginBtn1));
	}

	@Test
	public void emptyOrWrongInputIsRefusedAndTheHomePatrolPromptContinuesAfterLogin() throws Exception {
		MainActivity main = TestSupport.launch();
		Activity home = main.getCurrentActivity();
		home.findViewById(R.id.btn_safe).performClick();
		ListView safe = (ListView) home.findViewById(R.id.menuListView);
		// The header count is added so that index 4 is the fifth real menu item.
		TestSupport.clickItem(safe, safe.getHeaderViewsCount() + 4); // (3,5) patrol
		assertEquals("您还没有登录，是否先登录?", TestSupport.confirmPopup());
		UserLoginActivity login = openLogin(home);

		// empty fields: a toast, and no request (no progress dialog)
		Dialog shown = ShadowDialog.getLatestDialog();
		login.findViewById(R.id.loginButton).performClick();
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.account)).setText("zhangsan");
		login.findViewById(R.id.loginButton).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertSame(shown, ShadowDialog.getLatestDialog());

		// A wrong password keeps the screen open and stores no user.
		submit(login, "zhangsan", "654321");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(MyApplication.getInstance().getUsers());

		submit(login, "zhangsan", "123456");
		// After login, the result lets Home continue to the patrol screen, UserLineActivity.
		returnTo(home, login);
		assertEquals("zhangsan", MyApplication.getInstance().getUsers().getLoginName());
		Intent patrol = shadowOf(home).getNextStartedActivity();
		assertEquals(UserLineActivity.class.getName(), patrol.getComponent().getClassName());

		// without 记住密码 only the account (the mobile number) is remembered
		UserLoginActivity again = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		// The remembered account is the user's mobile number, not the name that was typed. Without
		// the tick, no Password key is stored in the software_serial preferences.
		assertEquals("13800000001", text(again, R.id.account));
		assertEquals("", text(again, R.id.password));
		assertNull(again.getSharedPreferences("software_serial", 0).getString("Password", null));
	}

	@Test
	public void profileAsksToLogInThenShowsTheUsersFields() throws Exception {
		MainActivity main = TestSupport.launch();
		main.getTabHost().setCurrentTab(2);
		Activity my = main.getCurrentActivity();
		ListView menu = (ListView) my.findViewById(R.id.myListView);
		// Item 0 of the My menu is the profile, and with nobody logged in it shows the login
		// prompt.
		TestSupport.clickItem(menu, 0);
		assertEquals("您还没有登录，是否先登录?", TestSupport.confirmPopup());
		UserLoginActivity login = openLogin(my);
		submit(login, "13800000001", "123456");
		returnTo(my, login);

		TestSupport.clickItem(menu, 0);
		// Once logged in, the same item starts UserSettingActivity, which fills its fields from
		// the user's record.
		Intent intent = shadowOf(my).getNextStartedActivity();
		assertEquals(UserSettingActivity.class.getName(), intent.getComponent().getClassName());
		Activity setting = Robolectric.buildActivity(UserSettingActivity.class, intent).setup().get();
		assertEquals("zhangsan", text(setting, R.id.setName));
		assertEquals("440300199001011234", text(setting, R.id.setIDCard));
		assertEquals("13800000001", text(setting, R.id.setMobile));
		assertEquals("0755-86000001", text(setting, R.id.setTel));
		assertEquals("zhangsan@example.com", text(setting, R.id.setEmail));
		assertEquals("0755-86000002", text(setting, R.id.setFax));
	}

	/** The login screen the caller has just started. */
	private UserLoginActivity openLogin(Activity caller) {
		loginIntent = shadowOf(caller).getNextStartedActivity();
		// Fails at once if the caller started some other screen.
		assertEquals(UserLoginActivity.class.getName(), loginIntent.getComponent().getClassName());
		return Robolectric.buildActivity(UserLoginActivity.class, loginIntent).setup().get();
	}

	/** Types the account and password, taps 登录 and waits for the stand-in's answer. */
	private static void submit(UserLoginActivity login, String account, String password) throws Exception {
		((EditText) login.findViewById(R.id.account)).setText(account);
		((EditText) login.findViewById(R.id.password)).setText(password);
		// The current toast is captured so the wait can tell a new toast from an old one. The wait
		// ends either when the screen finishes (success) or when a new toast appears (an error).
		Toast before = ShadowToast.getLatestToast();
		login.findViewById(R.id.loginButton).performClick();
		TestSupport.waitUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != before);
	}

	/** Hands the finished login screen's result to the activity that started it. */
	private void returnTo(Activity caller, UserLoginActivity login) {
		assertTrue(login.isFinishing());
		// Result code 1 marks a successful login. It and the result intent are passed on
		// unchanged.
		assertEquals(1, shadowOf(login).getResultCode());
		shadowOf(caller).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
