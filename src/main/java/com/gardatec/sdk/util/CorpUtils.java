package com.gardatec.sdk.util;

import android.content.Context;

/** The corporate account text the host passes (getTenpayInfo), kept for the pay screens. */
public final class CorpUtils {

	private CorpUtils() {
	}

	public static void saveCorpInfo(Context context, String info) {
		context.getSharedPreferences("qb_tenpay_corp", 0).edit().putString("corp_info", info).commit();
	}
}
