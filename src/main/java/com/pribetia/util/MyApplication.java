/*
 * Holds process-wide state: a static instance set in onCreate, references to registered activity
 * screens, the users object, a tip object and a lazily created typeface. On startup it makes sure
 * the cache directory exists, loads the saved user line through UserLinesUtils and installs the
 * global exception listener. Other code reaches this state through getInstance, which returns null
 * until onCreate has run.
 */
package com.pribetia.util;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import com.pribetia.env.Constant;
import com.pribetia.info.ItcpTip;
import com.pribetia.info.Users;
import com.pribetia.ui.ItcpHomeTabActivity;
import com.pribetia.ui.ItcpServiceTabActivity;
import com.pribetia.ui.base.BaseFragmentActivity;

import java.io.File;

public class MyApplication extends Application {

	/**
	 * Assigned in onCreate and static so any class can reach the application without holding a
	 * Context.
	 */
	static MyApplication instance;

	private BaseFragmentActivity baseFragmentActivity;
	private ItcpHomeTabActivity homeTabActivity;

	private ItcpServiceTabActivity serviceTabActivity;

	public BaseFragmentActivity getBaseFragmentActivity() {
		return baseFragmentActivity;
	}

	public void setBaseFragmentActivity(
			BaseFragmentActivity baseFragmentActivity) {
		this.baseFragmentActivity = baseFragmentActivity;
	}

	Users users = null;

	public ItcpHomeTabActivity getHomeTabActivity() {
		return homeTabActivity;
	}

	public void setHomeTabActivity(ItcpHomeTabActivity homeTabActivity) {
		this.homeTabActivity = homeTabActivity;
	}

	public ItcpServiceTabActivity getServiceTabActivity() {
		return serviceTabActivity;
	}

	public void setServiceTabActivity(ItcpServiceTabActivity serviceTabActivity) {
		this.serviceTabActivity = serviceTabActivity;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	private Typeface typeface = null;

	public Typeface getTypeface() {
		// Created on the first call and reused afterwards; there is no synchronization, so
		// simultaneous first calls may each create one.
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(getAssets(), "");
			} catch (Exception e) {
				typeface = Typeface.createFromAsset(getAssets(), "");
			}
		}
		return typeface;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		File cacheDir = new File(Constant.CACHE_DIR);
		if (!cacheDir.exists()) {
			// mkdirs also creates missing parent directories; its boolean result is ignored.
			cacheDir.mkdirs();
		}
	    // Fills the static field in UserLinesUtils before any screen opens; the returned value is
	    // not kept here.
	    UserLinesUtils.getUserLines();
		GlobalExceptionListener.getInstance().init(getApplicationContext());
	}

	public String getProjectPath() {
		String sdcardPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		String projectPath = sdcardPath + File.separator + "";
		return projectPath;
	}

	private ItcpTip itcpTip = null;

	public ItcpTip getItcpTip() {
		return itcpTip;
	}

	public void setItcpTip(ItcpTip itcpTip) {
		this.itcpTip = itcpTip;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();

	}

	public Users getUsers() {
		return users;
	}

	public void setUsers(Users users) {
		this.users = users;
	}

	public int getHeight() {
		// Throws NullPointerException unless setHomeTabActivity has been called with a non-null
		// activity.
		WindowManager wm = getHomeTabActivity().getWindowManager();

		Display display = wm.getDefaultDisplay();

		int height = display.getHeight();

		return height;
	}

}
