package com.pribetia.env;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's own version.
 */
public class CurrentVersion {

	/**
	 * @return the versionCode of this app's package
	 */
	public static int getVerCode(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}
}
