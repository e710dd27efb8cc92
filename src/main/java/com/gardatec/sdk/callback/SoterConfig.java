package com.gardatec.sdk.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Whether the user opened biometric (soter) pay on this device, and for which kind, as kept per
 * uin in the prefs file "qb_tenpay_fp_<uin>" (the file of the fingerprint pay state): the opened
 * fids under "soter_open_fids" (comma separated) and the kind under "soter_busi_type".
 */
public final class SoterConfig {

	private static SharedPreferences prefs(Context context, String uin) {
		return context.getSharedPreferences("qb_tenpay_fp_" + uin, Context.MODE_PRIVATE);
	}

	public static boolean isOpened(Context context, String uin) {
		return !TextUtils.isEmpty(prefs(context, uin).getString("soter_open_fids", null));
	}

	public static int getBusiType(Context context, String uin) {
		return prefs(context, uin).getInt("soter_busi_type", 0);
	}
}
