/*
 * Reads and writes single strings in private SharedPreferences files, swallowing every exception.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsUtil {

	public void setPref(Context context, String fileName, String key, String value) {
		if (context != null)
			try {
				SharedPreferences.Editor editor = context
						.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
				editor.putString(key, value);
				// commit writes synchronously; a null context makes setPref do nothing.
				editor.commit();
			} catch (Exception exception) {
			}
	}

	public String getPref(Context context, String fileName, String key) {
		// A null context gives null, while a missing key or a failed read gives "".
		if (context == null)
			return null;
		String value = "";
		try {
			value = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, value);
			return value;
		} catch (Exception exception) {
		}
		return value;
	}
}
