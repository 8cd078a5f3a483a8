/*
 * Reads this app's own version name and code from the package manager. Any lookup failure is
 * logged and turned into a neutral default.
 */
package com.lanlalin.linefans.image;

import android.content.Context;
import android.content.pm.PackageInfo;

public class VersionUtil {

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// Flag 0 asks for no optional package data; the version fields are filled anyway.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			Logger.debugException(e);
			return null;
		}
	}

	/** "" when the package cannot be read. */
	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/** 0 when the package cannot be read. */
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}
}
