package com.gardatec.android.qqplugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gardatec.ndk.CertUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import tencent.com.cftutils.BCDEncUtil;
import tencent.com.cftutils.PassWdEncUtil;

/**
 * The plug-in's shared helpers: text and amount checks and formats (amounts travel in fen), sizes,
 * bitmaps and codes, the saved session values, and closing the plug-in.
 */
public final class Utils
{
	/** Base of the wallet's web pages, and the prefix of ad links that open outside. */
	public static final String WEB_BASE = "https://wallet.example/";
	public static final String WEB_AD_JUMP = "https://wallet.example/ad/jump";

	private static final String VERSION = "8.1.0";

	// ---- text ----

	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	public static boolean isNullOrEmpty(String s)
	{
		return isEmpty(s);
	}

	/** Same as isEmpty. */
	public static boolean isEmptyParam(String s)
	{
		return isEmpty(s);
	}

	public static boolean isBlank(String s)
	{
		return s == null || s.trim().length() == 0;
	}

	public static String toHexString(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes)
		{
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/** The params as k=v pairs joined by '&', in key order. */
	public static String joinParams(HashMap params)
	{
		StringBuilder sb = new StringBuilder();
		for (Object o : new TreeMap(params).entrySet())
		{
			Map.Entry e = (Map.Entry) o;
			if (sb.length() > 0)
			{
				sb.append('&');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}

	/** The first run of 4 to 8 digits in a message (a verification code), or "". */
	public static String extractCode(String s)
	{
		if (s == null)
		{
			return "";
		}
		Matcher m = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)").matcher(s);
		return m.find() ? m.group() : "";
	}

	/** "//host/x" gets https:, other text is trimmed. */
	public static String normalizeUrl(String url)
	{
		if (url == null)
		{
			return null;
		}
		url = url.trim();
		return url.startsWith("//") ? "https:" + url : url;
	}

	/** An 18-character id card number whose last character matches the weighted checksum. */
	public static boolean isValidIdCard(String id)
	{
		if (id == null || !id.matches("\\d{17}[\\dXx]"))
		{
			return false;
		}
		int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
		int sum = 0;
		for (int i = 0; i < 17; i++)
		{
			sum += (id.charAt(i) - '0') * w[i];
		}
		return Character.toUpperCase(id.charAt(17)) == check[sum % 11];
	}

	public static String formatDate(int year, int month, int day)
	{
		return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
	}

	public static String getTimeString()
	{
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	// ---- amounts (fen in, yuan out) ----

	private static BigDecimal fen(String fen)
	{
		try
		{
			return new BigDecimal(fen.trim());
		}
		catch (Exception e)
		{
			return BigDecimal.ZERO;
		}
	}

	/** "1234" fen gives "12.34". */
	public static String fenToYuan(String fen)
	{
		return formatAmount(fen, 2);
	}

	public static String toYuan(String fen)
	{
		return fenToYuan(fen);
	}

	public static String formatAmount(String fen)
	{
		return formatAmount(fen, 2);
	}

	/** Fen as yuan with that many decimals. */
	public static String formatAmount(String fen, int decimals)
	{
		if (isEmpty(fen))
		{
			return "";
		}
		return fen(fen).movePointLeft(2).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	public static String formatTotalAmount(String fen)
	{
		return formatAmount(fen, 2);
	}

	public static String formatFee(String fen)
	{
		return formatAmount(fen, 2);
	}

	/** A fee shows two decimals whatever style is given (its callers pass 0 and add " 元"). */
	public static String formatFee(String fen, int style)
	{
		return formatAmount(fen, 2);
	}

	public static String formatMoney(String fen)
	{
		return formatAmount(fen, 2);
	}

	/** Money shows two decimals whatever style is given (its one caller passes 0). */
	public static String formatMoney(String fen, int style)
	{
		return formatAmount(fen, 2);
	}

	/** Balance text: fen as yuan with 2 decimals. */
	public static String formatBalance(String fen)
	{
		return formatAmount(fen, 2);
	}

	/** With trimZeros, trailing zeros of the decimals go ("5.00" gives "5"). */
	public static String formatFeeDecimals(String fen, int decimals, boolean trimZeros)
	{
		if (isEmpty(fen))
		{
			return "";
		}
		BigDecimal y = fen(fen).movePointLeft(2);
		if (!trimZeros && decimals == 0)
		{
			return y.stripTrailingZeros().toPlainString();
		}
		y = y.setScale(Math.max(decimals, 0), BigDecimal.ROUND_HALF_UP);
		return trimZeros ? y.stripTrailingZeros().toPlainString() : y.toPlainString();
	}

	/** "12.34" yuan gives "1234" fen. */
	public static String yuanToFen(String yuan)
	{
		if (isEmpty(yuan))
		{
			return "";
		}
		try
		{
			return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
		}
		catch (Exception e)
		{
			return "";
		}
	}

	public static String parseAmount(String yuan)
	{
		return yuanToFen(yuan);
	}

	/** Digits with at most two decimals, e.g. "12", "12.3", "0.05". */
	public static boolean isAmountFormat(String s)
	{
		return s != null && s.matches("\\d+(\\.\\d{1,2})?");
	}

	// ---- sizes ----

	public static int dip2px(Context context, float dp)
	{
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, int dp)
	{
		return dip2px(context, (float) dp);
	}

	public static int dipToPx(Context context, float dp)
	{
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, int dp)
	{
		return dip2px(context, (float) dp);
	}

	public static int dpToPx(int dp, Context context)
	{
		return dip2px(context, (float) dp);
	}

	public static int pxToDip(Context context, float px)
	{
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int sp2px(int sp, Context context)
	{
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int getScreenWidth(Context context)
	{
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getStatusBarHeight(Context context)
	{
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : dip2px(context, 25f);
	}

	/** text cut with "…" to fit widthDp dp in paint. */
	public static String ellipsizeText(Context context, String text, float widthDp, TextPaint paint)
	{
		if (text == null)
		{
			return "";
		}
		return TextUtils.ellipsize(text, paint, dip2px(context, widthDp), TextUtils.TruncateAt.END).toString();
	}

	public static String ellipsizeText(Context context, String text, int widthDp, TextPaint paint)
	{
		return ellipsizeText(context, text, (float) widthDp, paint);
	}

	public static String ellipsize(Context context, String text, int widthDp, TextPaint paint)
	{
		return ellipsizeText(context, text, (float) widthDp, paint);
	}

	public static String fitTextToWidth(Context context, String text, int widthDp, TextPaint paint)
	{
		return ellipsizeText(context, text, (float) widthDp, paint);
	}

	// ---- input ----

	/** The field takes input from the plug-in's own keyboard only. */
	public static void setNoSystemInputOnEditText(EditText editText)
	{
		editText.setShowSoftInputOnFocus(false);
	}

	public static void showSoftInput(Handler handler, final EditText editText)
	{
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
			}
		}, 100);
	}

	// ---- bitmaps and codes ----

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height)
	{
		if (bitmap == null)
		{
			return null;
		}
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** The bitmap cut to a circle. */
	public static Bitmap toCircleBitmap(Bitmap bitmap)
	{
		if (bitmap == null)
		{
			return null;
		}
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, new Rect(0, 0, size, size), new Rect(0, 0, size, size), paint);
		return out;
	}

	public static Bitmap toRoundBitmap(Bitmap bitmap)
	{
		return toCircleBitmap(bitmap);
	}

	public static Bitmap roundBitmap(Bitmap bitmap)
	{
		return toCircleBitmap(bitmap);
	}

	/** The bitmap with corners rounded by a tenth of its width. */
	public static Bitmap toRoundCorner(Bitmap bitmap)
	{
		if (bitmap == null)
		{
			return null;
		}
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		float r = bitmap.getWidth() / 10f;
		canvas.drawRoundRect(new RectF(rect), r, r, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return out;
	}

	/** The bitmap with corners rounded by radiusDp dp. */
	public static Bitmap roundCorners(Context context, Bitmap bitmap, int radiusDp)
	{
		if (bitmap == null)
		{
			return null;
		}
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		float r = dip2px(context, (float) radiusDp);
		canvas.drawRoundRect(new RectF(rect), r, r, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return out;
	}

	public static Bitmap processBitmap(Bitmap bitmap)
	{
		return toRoundCorner(bitmap);
	}

	public static Bitmap toIconBitmap(Bitmap bitmap)
	{
		return toRoundCorner(bitmap);
	}

	public static Bitmap toLogoBitmap(Bitmap bitmap)
	{
		return toRoundCorner(bitmap);
	}

	public static Bitmap convertBitmap(Bitmap bitmap)
	{
		return toCircleBitmap(bitmap);
	}

	public static Bitmap transformBitmap(Bitmap bitmap)
	{
		return toRoundCorner(bitmap);
	}

	private static Bitmap encode(String text, BarcodeFormat format, int width, int height, int color)
	{
		try
		{
			Hashtable hints = new Hashtable();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix m = new MultiFormatWriter().encode(text, format, width, height, hints);
			int w = m.getWidth();
			int h = m.getHeight();
			int[] pixels = new int[w * h];
			for (int y = 0; y < h; y++)
			{
				for (int x = 0; x < w; x++)
				{
					pixels[y * w + x] = m.get(x, y) ? color : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
			return bitmap;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** A QR code of text in color; a logo, when given, is drawn in its middle. */
	public static Bitmap createQrcodeBitmap(String text, Context context, Bitmap logo, int color)
	{
		int size = dip2px(context, 200f);
		return withLogo(encode(text, BarcodeFormat.QR_CODE, size, size, color), logo);
	}

	/** qr with logo, when both are there, drawn in its middle at a fifth of its width. */
	private static Bitmap withLogo(Bitmap qr, Bitmap logo)
	{
		if (qr == null || logo == null)
		{
			return qr;
		}
		Canvas canvas = new Canvas(qr);
		int l = qr.getWidth() / 5;
		int left = (qr.getWidth() - l) / 2;
		int top = (qr.getHeight() - l) / 2;
		canvas.drawBitmap(logo, null, new Rect(left, top, left + l, top + l), null);
		return qr;
	}

	public static Bitmap createQrcode(String text, Context context, Bitmap logo)
	{
		return createQrcodeBitmap(text, context, logo, Color.BLACK);
	}

	public static Bitmap createQrCode(String text, Context context, Bitmap logo)
	{
		return createQrcodeBitmap(text, context, logo, Color.BLACK);
	}

	public static Bitmap createQrCodeBitmap(String text, Context context, Bitmap logo)
	{
		return createQrcodeBitmap(text, context, logo, Color.BLACK);
	}

	public static Bitmap createQrCodeBitmap(Context context, String text, Bitmap logo, int width, int height)
	{
		return withLogo(encode(text, BarcodeFormat.QR_CODE, width, height, Color.BLACK), logo);
	}

	/** A CODE 128 bar code of text. */
	public static Bitmap createBarcode(Context context, String text)
	{
		return encode(text, BarcodeFormat.CODE_128, dip2px(context, 300f), dip2px(context, 80f), Color.BLACK);
	}

	public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format)
	{
		if (bitmap == null || path == null)
		{
			return false;
		}
		try
		{
			File f = new File(path);
			if (f.getParentFile() != null)
			{
				f.getParentFile().mkdirs();
			}
			FileOutputStream out = new FileOutputStream(f);
			try
			{
				return bitmap.compress(format, 100, out);
			}
			finally
			{
				out.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/** Where saved pictures go, ending in '/'. */
	public static String getSaveDir()
	{
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/";
	}

	/** Saves what view shows as a PNG in the save folder and returns its path, or null. */
	public static String saveScreenShot(Activity activity, Context context, View view)
	{
		if (view == null || view.getWidth() == 0 || view.getHeight() == 0)
		{
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		String path = getSaveDir() + "tenpay_" + getTimeString() + ".png";
		return saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG) ? path : null;
	}

	// ---- files ----

	/** The JSON object in that file, or null when it is missing or not JSON. */
	public static JSONObject readJsonFile(String path)
	{
		try
		{
			File f = new File(path);
			if (!f.isFile())
			{
				return null;
			}
			FileInputStream in = new FileInputStream(f);
			byte[] data = new byte[(int) f.length()];
			int n = 0;
			while (n < data.length)
			{
				int r = in.read(data, n, data.length - n);
				if (r < 0)
				{
					break;
				}
				n += r;
			}
			in.close();
			return new JSONObject(new String(data, 0, n, "UTF-8"));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	// ---- passwords (the cipher is the native one, PassWdEncUtil; p is the time in BCD, the
	// fixed marker, then the password the cipher encrypted with that time) ----

	/** timestamp is the offset to the device's seconds, as the screens keep it. */
	public static String encryptPassword(Context context, String password, long timestamp)
	{
		return encryptPassword(context, password, Long.toString(System.currentTimeMillis() / 1000 + timestamp));
	}

	public static String encryptPassword(Context context, String password, String timestamp)
	{
		PassWdEncUtil encUtil = new PassWdEncUtil(context);
		encUtil.encrypt(password, timestamp);
		return new BCDEncUtil(context).encode(timestamp) + "F0D6C4CEE093903BFD05D6303A581B97E8442ABD" + encUtil.getResult();
	}

	public static String encryptPayPassword(Context context, String password, long timestamp)
	{
		return encryptPassword(context, password, timestamp);
	}

	public static String encryptWithTimestamp(Context context, String password, String timestamp)
	{
		return encryptPassword(context, password, timestamp);
	}

	public static String encryptPasswordWithTimestamp(Context context, String password, long timestamp)
	{
		return encryptPassword(context, password, timestamp);
	}

	public static String encryptPasswordAlt(Context context, String password, String timestamp)
	{
		return encryptPassword(context, password, timestamp);
	}

	// ---- session and device ----

	/** The plug-in's version, as reports carry it. */
	public static String getReportVersion()
	{
		return VERSION;
	}

	public static String getVersion()
	{
		return VERSION;
	}

	/** The host's pskey for the wallet domain: the host gives the plug-in none. */
	public static String getPskey()
	{
		return "";
	}

	public static String getPsKey()
	{
		return getPskey();
	}

	public static String getForbidPskey()
	{
		return getPskey();
	}

	public static String getSignExtra()
	{
		return "";
	}

	public static String getDeviceId()
	{
		return Build.SERIAL;
	}

	/** "wifi", "mobile" or "none". */
	public static String getNetType(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
		{
			return "none";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	public static String getNetworkType(Context context)
	{
		return getNetType(context);
	}

	/** A value saved for uin under key, or def. */
	public static String getCachedValue(Context context, String key, String uin, String def, boolean perUin)
	{
		SharedPreferences sp = context.getSharedPreferences(perUin ? "qb_tenpay_cache_" + uin : "qb_tenpay_cache", Context.MODE_PRIVATE);
		return sp.getString(key, def);
	}

	/** The certificate id (its cn) saved for uin, or null. */
	public static String getCertId(Context context, String uin)
	{
		return getCertCn(context, uin);
	}

	/** Forgets what uin's scene saved. */
	public static void clearScene(Context context, String uin, String scene)
	{
		context.getSharedPreferences("qb_tenpay_" + scene + "_" + uin, Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** The cn of uin's certificate, or null (kept by CertUtil). */
	public static String getCertCn(Context context, String uin)
	{
		return CertUtil.getCertCn(context, uin);
	}

	/** Records that uin's certificate is cn. */
	public static void saveCertCn(Context context, String uin, String cn)
	{
		CertUtil.saveCertId(context, uin, cn);
	}

	/** Hides the soft keyboard from the window of token. */
	public static void hideSoftInput(Context context, IBinder token)
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && token != null)
		{
			imm.hideSoftInputFromWindow(token, 0);
		}
	}

	/** Keeps an int under name for uin (for example the gold message's certificate scene). */
	public static void saveUserInt(Context context, String uin, int value, String name)
	{
		context.getSharedPreferences("qb_tenpay_" + name + "_" + uin, Context.MODE_PRIVATE).edit().putInt(name, value).commit();
	}

	/** The int kept under name for uin, or 0. */
	public static int getUserInt(Context context, String uin, String name)
	{
		return context.getSharedPreferences("qb_tenpay_" + name + "_" + uin, Context.MODE_PRIVATE).getInt(name, 0);
	}

	/** Notes that the user answered the gold message goldMsgId (gave it up). */
	public static void ackGoldMsg(Context context, String goldMsgId)
	{
		if (!TextUtils.isEmpty(goldMsgId))
		{
			context.getSharedPreferences("qb_tenpay_goldmsg_ack", Context.MODE_PRIVATE).edit().putLong(goldMsgId, System.currentTimeMillis()).commit();
		}
	}

	/** The screens keep no shared caches here, so there is nothing to release. */
	public static void release(Context context)
	{
	}

	// ---- closing ----

	/** Tells every plug-in screen to close (ApiConstants.exitAction) and finishes this one. */
	public static void finishAll(Context context)
	{
		// in-process, where the screens listen for it (LocalBroadcast.register) and PayHelper sends it
		LocalBroadcast.getInstance(context).send(new Intent(ApiConstants.exitAction));
		if (context instanceof Activity)
		{
			((Activity) context).finish();
		}
	}

	/** Closes the plug-in's screens of process pid. */
	public static void finishProcess(Context context, long pid)
	{
		finishAll(context);
	}

	public static void killProcess(Context context, long pid)
	{
		finishAll(context);
	}

	public static void exitProcess(Context context, long pid)
	{
		finishAll(context);
	}

	public static void endProcess(Context context, long pid)
	{
		finishAll(context);
	}

	/** The host's closeTenpay: the plug-in's screens close; the host's own screen (context) stays. */
	public static void closePlugin(Context context, long pid)
	{
		LocalBroadcast.getInstance(context).send(new Intent(ApiConstants.exitAction));
	}
}
