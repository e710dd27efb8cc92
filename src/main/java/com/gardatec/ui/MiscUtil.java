/*
 * Small helpers that place a toast using the host title bar height and pull a six-digit code out
 * of text. A toast is shown only when the context is an Activity that is not finishing.
 */
package com.gardatec.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.gardatec.tenpayplugin.TenpayResourceUtil;
import com.tencent.mobileqq.widget.QQToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiscUtil {

	public static int getTitleBarOffset(Context context) {
		int offset = 0;
		try {
			// The offset is title_bar_height minus 5 dp. For a 48 dp bar at density 2, that is 96
			// − 10 = 86 px. If the lookup fails, the result stays 0.
			offset = context.getResources().getDimensionPixelSize(TenpayResourceUtil.getDimenIdForQQ(context, "title_bar_height"))
					- (int) (5 * context.getResources().getDisplayMetrics().density);

		} catch (Exception e) {

		}
		return offset;
	}

	public static String extractVerifyCode(String body) {
		String code = "";
		if (!TextUtils.isEmpty(body)) {
			// Takes the first run of six digits. Inside a longer run such as 12345678 it returns
			// 123456. Text with no such run returns an empty string.
			Pattern pattern = Pattern.compile("\\d{6}");
			Matcher matcher = pattern.matcher(body);
			if (matcher.find()) {
				code = matcher.group(0);
			}
		}
		return code;
	}

	public static void showToastById(Context context, int id) {
		showToast(context,context.getString(id));
	}

	public static void showToast(Context context, CharSequence toastMsg) {
		showToastWithPosition(context, 0, toastMsg, MiscUtil.getTitleBarOffset(context));
	}

	public static void showToastWithPosition(Context context, int resId, CharSequence text, int positionBottom) {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (!activity.isFinishing()) {
				QQToast qqToast = QQToast.makeText(context, resId, text, 0);
				qqToast.show(positionBottom);
			}
		}
	}

}
