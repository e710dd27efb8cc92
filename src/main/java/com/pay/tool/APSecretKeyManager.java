package com.pay.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the keys that the back end handed out (secret key, crypt key and its time) between runs.
 */
public class APSecretKeyManager {
	private static final String PREFS = "unipay_secret_key";
	private static APSecretKeyManager instance = null;
	private final SharedPreferences prefs;

	private APSecretKeyManager(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static synchronized APSecretKeyManager getInstance(Context context) {
		if (instance == null) {
			instance = new APSecretKeyManager(context);
		}
		return instance;
	}

	public String readSecretKey() {
		return prefs.getString("secretKey", "");
	}

	public void saveSecretKey(String key) {
		prefs.edit().putString("secretKey", key).commit();
	}

	public String readCryptKey() {
		return prefs.getString("cryptKey", "");
	}

	public void saveCryptKey(String key) {
		prefs.edit().putString("cryptKey", key).commit();
	}

	public String readCryptKeyTime() {
		return prefs.getString("cryptKeyTime", "");
	}

	public void saveCryptKeyTime(String time) {
		prefs.edit().putString("cryptKeyTime", time).commit();
	}
}
