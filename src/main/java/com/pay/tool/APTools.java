package com.pay.tool;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

/** Device facts the SDK reports and lays out by. */
public class APTools {
	/** 0 none, 1 wifi, 2 mobile. */
	public static int getNetWorkType(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				return 0;
			}
			return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
		} catch (Exception e) {
			return 0;
		}
	}

	public static String collectDeviceInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return "model=" + Build.MODEL + "&os=android&osversion=" + Build.VERSION.RELEASE + "&screen="
				+ dm.widthPixels + "*" + dm.heightPixels + "&network=" + getNetWorkType(context);
	}

	public static int GetScreenHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}

	public static int GetScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getStatusBarHeight(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	/** The version name of an installed package, or "" when it is not installed. */
	public static String getInstalledVersionName(Context context, String packageName) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** The device's id as the SDK reports it (Android id). */
	public static String getDeviceId(Context context) {
		try {
			String id = android.provider.Settings.Secure.getString(context.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getOSVersion(Context context) {
		return Build.VERSION.RELEASE;
	}

	/** The version name of the app that uses the SDK. */
	public static String getAppVersion(Context context) {
		return getInstalledVersionName(context, context.getPackageName());
	}
}
