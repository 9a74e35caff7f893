/*
 * Static helpers that check whether the app build is debuggable and whether the device has a
 * network connection.
 */
package com.welvara.mijnhyundai.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class Util {

	// Checks if app is running under debug mode
	public static boolean isDebugMode(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo appinfo = pm.getApplicationInfo(
					context.getPackageName(), 0);

			// A failed package lookup also counts as debug, so the method returns false only when
			// the package is found without the debuggable flag.
			if ((appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// package info unavailable, treated as debug mode
			return true;
		}

		return false;
	}

	public static boolean useStrictMode(Context context) {
		// Requires API level 9 (Gingerbread) or later as well as debug mode.
		return isDebugMode(context)
				&& (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD);
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		// With no active network, getActiveNetworkInfo returns null, and this counts as not
		// connected.
		return networkInfo != null ? networkInfo.isConnected() : false;
	}

}
