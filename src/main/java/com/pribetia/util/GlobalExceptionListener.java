package com.pribetia.util;

import android.content.Context;

import com.pribetia.env.Constant;

import java.io.File;
import java.io.PrintWriter;

/**
 * Uncaught-exception handler of the app: writes the stack trace to a crash-(millis).log file in
 * Constant.CACHE_DIR, then hands the exception to the handler that was installed before.
 */
public class GlobalExceptionListener implements Thread.UncaughtExceptionHandler {

	private static final GlobalExceptionListener instance = new GlobalExceptionListener();

	private Thread.UncaughtExceptionHandler previousHandler;

	private boolean installed = false;

	private GlobalExceptionListener() {
	}

	public static GlobalExceptionListener getInstance() {
		return instance;
	}

	/**
	 * Installs the handler; called from every screen, only the first call does anything.
	 */
	public synchronized void init(Context context) {
		if (installed) {
			return;
		}
		installed = true;
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			File dir = new File(Constant.CACHE_DIR);
			dir.mkdirs();
			PrintWriter writer = new PrintWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".log"), "UTF-8");
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}
