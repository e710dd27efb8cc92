package com.gardatec.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.LocalBroadcast;
import com.gardatec.android.qqplugin.util.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

/**
 * The pay SDK's display and text helpers: sizes, amounts (fen and yuan), text that fits a width,
 * bitmaps, soft keyboard, files and the pay passwords. The same helpers as the plug-in's Utils,
 * which does the work where it has them.
 */
public final class DisplayUtil {

	private DisplayUtil() {
	}

	// ---- text ----

	public static boolean isEmpty(String s) {
		return Utils.isEmpty(s);
	}

	public static boolean isNullOrEmpty(String s) {
		return Utils.isNullOrEmpty(s);
	}

	public static boolean isBlank(String s) {
		return Utils.isBlank(s);
	}

	/** Empty, or an amount of zero ("0", "0.00"). */
	public static boolean isEmptyOrZero(String s) {
		if (isBlank(s)) {
			return true;
		}
		try {
			return new BigDecimal(s.trim()).signum() == 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** A yuan amount typed by the user: digits with at most two decimals. */
	public static boolean isAmount(String s) {
		return Utils.isAmountFormat(s);
	}

	public static boolean isRemoteUrl(String path) {
		return path != null && (path.startsWith("http://") || path.startsWith("https://"));
	}

	/** Whether the fen amount a is greater than the fen amount b (an empty one counts as 0). */
	public static boolean isAmountGreater(String a, String b) {
		return fen(a).compareTo(fen(b)) > 0;
	}

	private static BigDecimal fen(String s) {
		try {
			return isBlank(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	public static boolean containsId(int[] ids, int id) {
		if (ids == null) {
			return false;
		}
		for (int i : ids) {
			if (i == id) {
				return true;
			}
		}
		return false;
	}

	// ---- amounts ----

	/** Fen as yuan with 2 decimals. */
	public static String formatFee(String fen) {
		return Utils.formatFee(fen);
	}

	/** Fen as yuan with that many decimals. */
	public static String formatFee(String fen, int decimals) {
		return Utils.formatFee(fen, decimals);
	}

	/** Fen as yuan; with trimZeros the trailing zeros go ("500" gives "5"). */
	public static String formatFee(String fen, int decimals, boolean trimZeros) {
		return Utils.formatFeeDecimals(fen, decimals, trimZeros);
	}

	/** A yuan amount with 2 decimals ("12.5" gives "12.50"). */
	public static String formatAmount(String yuan) {
		if (isBlank(yuan)) {
			return "";
		}
		return fen(yuan).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/** Fen as yuan with that many decimals. */
	public static String formatAmount(String fen, int decimals) {
		return Utils.formatAmount(fen, decimals);
	}

	/** Fen as yuan with 2 decimals. */
	public static String formatFen(String fen) {
		return Utils.formatAmount(fen, 2);
	}

	/** A yuan amount in fen ("12.34" gives "1234"). */
	public static String amountToFen(String yuan) {
		return Utils.yuanToFen(yuan);
	}

	/** A yuan amount as a whole number of fen (what Long.parseLong reads). */
	public static String convertAmount(String yuan) {
		String fen = Utils.yuanToFen(yuan);
		return TextUtils.isEmpty(fen) ? "0" : fen;
	}

	// ---- dates and times ----

	/** yyyy-MM-dd of a date picker's year, month (0-based) and day. */
	public static String formatDate(int year, int month, int day) {
		return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
	}

	public static String formatTime(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
	}

	public static String getTimeStamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	/** The age from an 18-digit id card number's birth date, or -1 when it has none. */
	public static int getAgeFromIdCard(String idCard) {
		if (idCard == null || idCard.trim().length() != 18) {
			return -1;
		}
		try {
			String s = idCard.trim();
			int year = Integer.parseInt(s.substring(6, 10));
			int month = Integer.parseInt(s.substring(10, 12));
			int day = Integer.parseInt(s.substring(12, 14));
			Calendar now = Calendar.getInstance();
			int age = now.get(Calendar.YEAR) - year;
			int m = now.get(Calendar.MONTH) + 1;
			if (m < month || (m == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
				age--;
			}
			return age;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	// ---- sizes ----

	public static int dip2px(Context context, float dp) {
		return Utils.dip2px(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return Utils.dip2px(context, dp);
	}

	public static int dpToPx(Context context, int dp) {
		return Utils.dpToPx(context, dp);
	}

	public static int px2dip(Context context, float px) {
		return Utils.pxToDip(context, px);
	}

	/** A width in pixels as dp (what ellipsizeText takes). */
	public static float convertWidth(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	public static int getScreenWidth(Context context) {
		return Utils.getScreenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static int getStatusBarHeight(Context context) {
		return Utils.getStatusBarHeight(context);
	}

	/** The view's place on the screen. */
	public static Rect getViewRect(View view) {
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		return new Rect(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
	}

	/** text cut with "…" to fit widthDp dp in paint. */
	public static String ellipsizeText(Context context, String text, float widthDp, TextPaint paint) {
		return Utils.ellipsizeText(context, text, widthDp, paint);
	}

	public static String ellipsize(Context context, String text, float widthDp, TextPaint paint) {
		return Utils.ellipsizeText(context, text, widthDp, paint);
	}

	// ---- soft keyboard ----

	public static void showSoftInput(Context context, EditText edit) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/** Shows the keyboard for edit a moment later (once the screen is laid out). */
	public static void showKeyboard(Handler handler, EditText edit) {
		Utils.showSoftInput(handler, edit);
	}

	public static void hideSoftInput(Handler handler, final EditText edit) {
		handler.post(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) edit.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
				}
			}
		});
	}

	// ---- bitmaps ----

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Utils.scaleBitmap(bitmap, width, height);
	}

	/** A round copy of bitmap with a border of borderWidth px in borderColor. */
	public static Bitmap addBorder(Bitmap bitmap, int borderWidth, int borderColor) {
		if (bitmap == null) {
			return null;
		}
		Bitmap round = Utils.toCircleBitmap(bitmap);
		if (borderWidth <= 0) {
			return round;
		}
		Bitmap out = Bitmap.createBitmap(round.getWidth(), round.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.drawBitmap(round, 0, 0, null);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderWidth);
		paint.setColor(borderColor);
		float r = Math.min(out.getWidth(), out.getHeight()) / 2f;
		canvas.drawCircle(out.getWidth() / 2f, out.getHeight() / 2f, r - borderWidth / 2f, paint);
		return out;
	}

	public static Bitmap roundBitmap(Bitmap bitmap, int borderWidth, int borderColor) {
		return addBorder(bitmap, borderWidth, borderColor);
	}

	public static Bitmap getRoundedBitmap(Bitmap bitmap, int borderWidth, int borderColor) {
		return addBorder(bitmap, borderWidth, borderColor);
	}

	/** A size x size QR code of text in the two colours (logo drawn in the middle when given). */
	public static Bitmap createQrCode(Context context, String text, Bitmap logo, int size, int color, int background) {
		try {
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix m = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
			int[] pixels = new int[size * size];
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					pixels[y * size + x] = m.get(x, y) ? color : background;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
			if (logo != null) {
				int l = size / 5;
				Canvas canvas = new Canvas(bitmap);
				canvas.drawBitmap(Bitmap.createScaledBitmap(logo, l, l, true), (size - l) / 2f, (size - l) / 2f, null);
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
		File parent = new File(path).getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			return bitmap.compress(format, quality, out);
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/** Where saved pictures go, ending in '/'. */
	public static String getStorageDir() {
		return Utils.getSaveDir();
	}

	// ---- files and saved data ----

	public static JSONObject readJsonFile(String path) {
		return Utils.readJsonFile(path);
	}

	/** Saves value under key in uin's store name (the mode the store is opened with). */
	public static void saveUserData(Context context, String name, String uin, String key, String value, int mode) {
		context.getSharedPreferences(name, mode).edit().putString(key, value).commit();
	}

	/** What saveUserData saved under key in uin's store name, or "". */
	public static String readUserConfig(Context context, String name, String uin, String key, String configKey) {
		SharedPreferences sp = context.getSharedPreferences(name, Constants.USER_INFO_CACHE_MODE);
		return sp.getString(key, "");
	}

	// ---- network and passwords ----

	public static String getNetworkType(Context context) {
		return Utils.getNetworkType(context);
	}

	/** The wallet host the CGI paths go to: the domain the back end last gave, or the default. */
	public static String getHostUrl(int secure, String key) {
		if (!TextUtils.isEmpty(Constants.walletDomain)) {
			return Constants.walletDomain.startsWith("http") ? Constants.walletDomain
					: "https://" + Constants.walletDomain;
		}
		return ApiConstants.secureHost;
	}

	/** The pay password for the request, encrypted with timestamp (the seconds the request sends). */
	public static String encryptPassword(Context context, String password, long timestamp) {
		return Utils.encryptPassword(context, password, Long.toString(timestamp));
	}

	public static String encryptPasswordBio(Context context, String password, long timestamp) {
		return Utils.encryptPassword(context, password, Long.toString(timestamp));
	}

	public static String encryptWithOldTime(Context context, String password, String timestamp) {
		return Utils.encryptPassword(context, password, timestamp);
	}

	// ---- closing ----

	public static void finishProcess(Context context, long processId) {
		Utils.finishProcess(context, processId);
	}

	/** Tells the plug-in's screens of the pay process to close. */
	public static void sendFinishBroadcast(Context context, long processId) {
		LocalBroadcast.getInstance(context).send(new Intent(ApiConstants.exitAction).putExtra("ID", processId));
	}

	/** Hands the pay result to the host (the screen's receiver) and closes the pay screens. */
	public static void notifyPayResult(Context context, Object payResult) {
		Log.i("DisplayUtil", "pay result: " + payResult);
		if (context instanceof Activity) {
			((Activity) context).setResult(Activity.RESULT_OK);
		}
	}

	public static void finish(Context context, Object payResult) {
		notifyPayResult(context, payResult);
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
