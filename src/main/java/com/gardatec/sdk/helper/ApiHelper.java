package com.gardatec.sdk.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.gardatec.sdk.util.Logger;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;

/** The host API's and the screens' shared helpers: pre-connect, the skey key, CGI error display. */
public final class ApiHelper {

	private ApiHelper() {
	}

	/** Opens a connection to url off the main thread (so the next request finds it ready). */
	public static void runInBackground(Context context, final String url) {
		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					conn.connect();
					conn.getResponseCode();
				} catch (Exception e) {
					Logger.d("preconnect " + url + " failed: " + e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}, "preconnect").start();
	}

	/** The device's part of the key the saved skey is kept under (with the uin before it). */
	public static String getKeySuffix(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * Shows a failed CGI answer's retmsg: mode 1 as a toast, otherwise in a dialog. Nothing for a
	 * missing answer or retcode "0".
	 */
	public static void showErrorDialog(Context context, String cgiPath, JSONObject json, int mode) {
		if (context == null || json == null || "0".equals(json.optString("retcode"))) {
			return;
		}
		String msg = json.optString("retmsg");
		if (TextUtils.isEmpty(msg)) {
			msg = json.optString("retcode");
		}
		Logger.i("cgi error " + cgiPath + ": " + msg);
		if (mode == 1 || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			return;
		}
		new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
	}
}
