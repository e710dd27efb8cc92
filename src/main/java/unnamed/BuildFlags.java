package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pay.tool.APTools;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Build and device facts the pay SDK reports and the switches it reads: debug/test build flags,
 * the platform version, device id/info/signature, small preference ints, and the query-string
 * and JSON helpers the report and launch code use.
 */
public class BuildFlags {

	/** Version tag appended to "androidQQ" in the reports. */
	private static final String PLATFORM_VERSION = "_v1.0";

	private static boolean debug = false;
	private static boolean specialDiscount = false;
	private static boolean qbqdNotDiscount = false;
	private static String pendingExtra = "";

	public static boolean isDebugMode() { return debug; }
	public static boolean isDebug() { return debug; }
	public static boolean isDebugBuild() { return debug; }
	public static boolean isTestBuild() { return debug; }
	public static boolean isSpecialDiscount() { return specialDiscount; }
	public static boolean isQbqdNotDiscount() { return qbqdNotDiscount; }

	/** The channels that can renew a month service on their own: Q coins, QQ wallet, WeChat. */
	public static boolean isAutoRenewSupported(String channelId) {
		return "qbqd".equals(channelId) || "bank".equals(channelId) || "wechat".equals(channelId);
	}

	/** A session id of the auto-continue kind starts with "hy_gameid". */
	public static boolean isAutoContinue(String sessionId) {
		return sessionId != null && sessionId.startsWith("hy_gameid");
	}

	public static String getPlatformVersion() { return PLATFORM_VERSION; }

	public static void setPendingExtra(String extra) { pendingExtra = extra == null ? "" : extra; }

	public static String getPendingExtra() { return pendingExtra; }

	public static void prepareBuildInfo(Activity activity) {
		debug = activity != null && activity.getIntent() != null
				&& activity.getIntent().getBooleanExtra("debug", false);
	}

	public static String getAccessToken(Activity activity) {
		return extra(activity, "accessToken");
	}

	public static String getUserToken(Activity activity) {
		return extra(activity, "userToken");
	}

	private static String extra(Activity activity, String key) {
		if (activity == null || activity.getIntent() == null) return "";
		String v = activity.getIntent().getStringExtra(key);
		return v == null ? "" : v;
	}

	public static String getDeviceId(Context context) { return APTools.getDeviceId(context); }

	public static String getDeviceInfo(Context context) { return APTools.collectDeviceInfo(context); }

	public static String getAppSignature(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
			if (info.signatures != null && info.signatures.length > 0) {
				return info.signatures[0].toCharsString();
			}
		} catch (Exception e) {
		}
		return "";
	}

	public static String getOperator(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String op = tm.getSimOperator();
			return op == null ? "" : op;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getPackageVersion(Context context, String packageName) {
		return APTools.getInstalledVersionName(context, packageName);
	}

	public static int getPrefInt(Context context, String file, String key, int def) {
		if (context == null) return def;
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, def);
	}

	public static void putPrefInt(Context context, String file, String key, int value) {
		if (context == null) return;
		SharedPreferences.Editor e = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		e.putInt(key, value);
		e.commit();
	}

	/** "a=1&b=2" split into a map with the given separators; pieces without a value are skipped. */
	public static Map<String, String> splitToMap(String text, String itemSep, String kvSep) {
		HashMap<String, String> map = new HashMap<String, String>();
		if (TextUtils.isEmpty(text)) return map;
		for (String item : text.split(itemSep)) {
			int i = item.indexOf(kvSep);
			if (i > 0) map.put(item.substring(0, i), item.substring(i + kvSep.length()));
		}
		return map;
	}

	public static Map<String, String> parseQuery(String text, String itemSep, String kvSep) {
		return splitToMap(text, itemSep, kvSep);
	}

	public static String mapToQuery(HashMap<String, String> map) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : map.entrySet()) {
			if (sb.length() > 0) sb.append('&');
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}

	/** URL-encodes the text the given number of times. */
	public static String encodeUrl(String text, int times) {
		String s = text == null ? "" : text;
		try {
			for (int i = 0; i < times; i++) s = URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
		}
		return s;
	}

	public static String encodeExtra(String extra, int times) { return encodeUrl(extra, times); }

	public static String join(String[] items, String sep) {
		if (items == null) return "";
		return TextUtils.join(sep, items);
	}

	public static String getJsonValue(JSONObject json, String key) {
		return json == null ? "" : json.optString(key, "");
	}

	public static JSONObject copy(JSONObject json) {
		JSONObject out = new JSONObject();
		if (json == null) return out;
		try {
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String k = keys.next();
				out.put(k, json.get(k));
			}
		} catch (Exception e) {
		}
		return out;
	}
}
