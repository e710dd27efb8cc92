package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The token, user id and pay id that the key exchange left, kept in the app's preferences so
 * that the next launch starts with them.
 */
public class PayInfoReader {
	private static final String FILE = "TencentUnipay";
	private static PayInfoReader instance;
	private final SharedPreferences prefs;

	private PayInfoReader(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static synchronized PayInfoReader getInstance(Context context) {
		if (instance == null) {
			instance = new PayInfoReader(context);
		}
		return instance;
	}

	public static PayInfoReader from(Context context) {
		return getInstance(context);
	}

	public String getToken() { return prefs.getString("token", ""); }
	public void setToken(String token) { prefs.edit().putString("token", token).commit(); }
	public String getUserId() { return prefs.getString("userId", ""); }
	public void setUserId(String userId) { prefs.edit().putString("userId", userId).commit(); }
	public String getPayId() { return prefs.getString("payId", ""); }
	public void setPayId(String payId) { prefs.edit().putString("payId", payId).commit(); }
}
