package com.gardatec.sdk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * What a failed answer's retcode means for the saved sign-in: the wallet skey expired
 * ("66210007", "-99") wipes uin's saved skey in "qb_tenpay_hb_<uin>" (expiry 0, trans_seq 0,
 * skey null), as NetBaseActivity and RequestTask do, so the next request signs in again.
 */
public final class RetcodeHandler {

	private RetcodeHandler() {
	}

	public static void handleRetcode(Context context, String retcode, String uin) {
		if (context == null || TextUtils.isEmpty(uin)) {
			return;
		}
		if ("66210007".equals(retcode) || "-99".equals(retcode)) {
			SharedPreferences.Editor editor = context.getSharedPreferences("qb_tenpay_hb_" + uin, 0).edit();
			editor.putLong("skey_expire_time", 0L);
			editor.putInt("trans_seq", 0);
			editor.putString("skey", null);
			editor.commit();
		}
	}

	public static void handle(Context context, String retcode, String uin) {
		handleRetcode(context, retcode, uin);
	}
}
