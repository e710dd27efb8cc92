package com.pay.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pay.AndroidPay;
import com.pay.api.APAndroidPayAPI;
import com.pay.api.APPayResponseInfo;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Shared helpers of the pay SDK: resources by name, amounts, and the result that goes back to the
 * caller (through AndroidPay's response info and APAndroidPayAPI's callback).
 */
public class APCommMethod {
	private static final String SDK_VERSION = "3.0.2";

	public static String getVersion() {
		return SDK_VERSION;
	}

	private static int res(Context context, String name, String type) {
		if (context == null) {
			return 0;
		}
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getId(Context context, String name) {
		return res(context, name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return res(context, name, "layout");
	}

	public static int getDrawableId(Context context, String name) {
		return res(context, name, "drawable");
	}

	public static int getAnimId(Context context, String name) {
		return res(context, name, "anim");
	}

	public static int getColorId(Context context, String name) {
		return res(context, name, "color");
	}

	public static int getStyleId(Context context, String name) {
		return res(context, name, "style");
	}

	/** The text of the string resource of that name ("" when there is none). */
	public static String getStringId(Context context, String name) {
		int id = res(context, name, "string");
		return id == 0 ? "" : context.getString(id);
	}

	/** PNG bytes of a drawable resource (the app icon shown on the pay screens). */
	public static byte[] BitmapResIdToByteArrary(int resId) {
		try {
			Context context = AndroidPay.singleton().applicationContext;
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			if (bitmap == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	/** key1=value1&key2=value2 */
	public static String MaptoString(HashMap<String, String> map) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : map.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
		}
		return sb.toString();
	}

	/**
	 * Reads "level:present" pairs separated by ',', ';' or '|' (e.g. "10:1,50:6") into map.
	 */
	public static void transformStrToMap(String str, TreeMap<String, String> map) {
		if (str == null) {
			return;
		}
		for (String pair : str.split("[,;|]")) {
			String[] kv = pair.split("[:=_]");
			if (kv.length == 2 && kv[0].trim().length() > 0) {
				map.put(kv[0].trim(), kv[1].trim());
			}
		}
	}

	/**
	 * The present level that a save of num reaches: the largest level of the buy page's present
	 * map that is not above num, "0" when none is.
	 */
	public static String computerMp(String num) {
		int n = APTypeChange.StringToInt(num);
		String best = "0";
		int bestLevel = -1;
		for (String level : APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().keySet()) {
			int l = APTypeChange.StringToInt(level);
			if (l > 0 && l <= n && l > bestLevel) {
				bestLevel = l;
				best = level;
			}
		}
		return best;
	}

	/**
	 * The price of num units at the order's rate (units per yuan), as {yuan, fen as two digits}.
	 * Save type 3 (account) counts one unit a tenth of a yuan.
	 */
	public static String[] computerRate(String num, int saveType) {
		int n = APTypeChange.StringToInt(num);
		int rate = saveType == 3 ? 10 : APTypeChange.StringToInt(APDataInterface.singleton().getRate());
		if (rate <= 0) {
			rate = 10;
		}
		long fen = (long) n * 100 / rate;
		String frac = String.valueOf(fen % 100);
		if (frac.length() < 2) {
			frac = "0" + frac;
		}
		return new String[] { String.valueOf(fen / 100), frac };
	}

	/** Fen to yuan with the given decimals: ("1250", 2) gives "12.50". */
	public static String fenToYuan(String fen, int decimals) {
		long f = 0;
		try {
			f = Long.parseLong(fen.trim());
		} catch (Exception e) {
			return fen;
		}
		java.math.BigDecimal v = new java.math.BigDecimal(f).movePointLeft(2);
		return v.setScale(decimals, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	/** Whether the app's session is a WeChat one (session type "wc_actoken"). */
	public static boolean IsWechatSession() {
		String type = APDataInterface.singleton().getSessionType();
		return type != null && type.startsWith("wc");
	}

	// ---- the result that goes back to the caller ----

	public static void updatePayResponseInfo(int resultCode, int payChannel, int payState, int provideState,
			String resultMsg, String extendInfo) {
		APPayResponseInfo info = AndroidPay.singleton().payResponseInfo;
		info.resultCode = resultCode;
		info.payChannel = payChannel;
		info.payState = payState;
		info.provideState = provideState;
		info.resultMsg = resultMsg;
		info.extendInfo = extendInfo;
		info.realSaveNum = APTypeChange.StringToInt(APDataInterface.singleton().getSaveNumber());
	}

	/** The result of a balance query: the balances go back in extendInfo. */
	public static void updateBalanceResponseInfo(int resultCode, String resultMsg, String qbBalance, String qdBalance) {
		updatePayResponseInfo(resultCode, -1, -1, -1, resultMsg, "qb_balance=" + qbBalance + "&qd_balance=" + qdBalance);
	}

	/** Delivers AndroidPay's response info to the caller. */
	public static void payCallBack() {
		APAndroidPayAPI.PayCallBack(AndroidPay.singleton().payResponseInfo);
	}

	/** The flow ended needing the user to log in again. */
	public static void loginCallBack() {
		APAndroidPayAPI.PayNeedLogin();
	}

	/** A paid order: payState 0; provideState as the back end answered. */
	public static void paySuccCallBack(int payChannel, int payState, int provideState) {
		updatePayResponseInfo(0, payChannel, payState, provideState, "", "");
		payCallBack();
	}

	/** resultCode 2 is a cancel (payState 1); any other code an error (payState 2). */
	public static void payErrorCallBack(int resultCode, String resultMsg) {
		updatePayResponseInfo(resultCode, -1, resultCode == 2 ? 1 : 2, -1, resultMsg, "");
		payCallBack();
	}

	public static void balanceErrorCallBack(int resultCode, String resultMsg) {
		payErrorCallBack(resultCode, resultMsg);
	}

	private static String qqDedicate = "";

	/** Whether the app that uses the SDK is the SDK's own sample app. */
	public static boolean isMidasSample() {
		android.content.Context context = AndroidPay.singleton().applicationContext;
		return context != null && "com.tencent.midas.sample".equals(context.getPackageName());
	}

	public static void setQqDedicate(String value) {
		qqDedicate = value == null ? "" : value;
	}

	public static String getQqDedicate() {
		return qqDedicate;
	}

	/**
	 * The new request with each public field that it leaves empty (null or "") taken from the
	 * pending one, when both are of one kind; else the new one as it is.
	 */
	public static Object mergeRequest(Object newer, Object pending) throws IllegalAccessException {
		if (newer == null || pending == null || !newer.getClass().equals(pending.getClass())) {
			return newer;
		}
		for (java.lang.reflect.Field f : newer.getClass().getFields()) {
			if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
				continue;
			}
			Object v = f.get(newer);
			if (v == null || "".equals(v)) {
				f.set(newer, f.get(pending));
			}
		}
		return newer;
	}

	/** "a=1&b=2" with ("&", "=") gives {a=1, b=2}; null for null text. */
	public static Map<String, String> parseParams(String text, String pairSep, String kvSep) {
		if (text == null) {
			return null;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		for (String pair : text.split(java.util.regex.Pattern.quote(pairSep))) {
			int i = pair.indexOf(kvSep);
			if (i > 0) {
				map.put(pair.substring(0, i), pair.substring(i + kvSep.length()));
			}
		}
		return map;
	}

	/** "12.50" gives {"12", "50"}; null when the text cannot be split. */
	public static String[] splitDotted(String text) {
		try {
			return text.split("\\.");
		} catch (Exception e) {
			return null;
		}
	}

	/** The yuan to pay for num units at rate units per yuan, two decimals ("25", "10" gives "2.50"). */
	public static String calculateAmount(String rate, String num) {
		try {
			java.math.BigDecimal r = new java.math.BigDecimal(rate.trim());
			java.math.BigDecimal n = new java.math.BigDecimal(num.trim());
			return n.divide(r, 2, java.math.RoundingMode.HALF_UP).toPlainString();
		} catch (Exception e) {
			return "";
		}
	}
}
