package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsUtil {

	/**
	 * Does nothing on a null context, and write failures are dropped; commit writes before
	 * returning.
	 */
	public void setPref(Context context, String str1, String str2, String value) {
		if (context != null)
			try {
				SharedPreferences.Editor editor = context
						.getSharedPreferences(str1, Context.MODE_PRIVATE).edit();
				editor.putString(str2, value);
				editor.commit();
			} catch (Exception exception) {
			}
	}

	/**
	 * Returns null for a null context, and "" when the key is absent or the read fails.
	 */
	public String getPref(Context context, String str1, String str2) {
		if (context == null)
			return null;
		String str3 = "";
		try {
			str3 = context.getSharedPreferences(str1, Context.MODE_PRIVATE).getString(str2, str3);
			return str3;
		} catch (Exception exception) {
		}
		return str3;
	}
}
