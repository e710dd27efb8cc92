package app.pay.callback;

import android.content.Context;

/** Reads a value the SDK keeps in the app's preferences ("" when there is none). */
public final class WechatVersionChecker {
	private WechatVersionChecker() {
	}

	public static String readPreference(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}
}
