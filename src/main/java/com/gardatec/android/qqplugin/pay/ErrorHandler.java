package com.gardatec.android.qqplugin.pay;

import android.content.Context;

import com.gardatec.sdk.helper.ApiHelper;

/** The older entry's helper for the saved skey: the device's part of the key it is kept under. */
public final class ErrorHandler {

	private ErrorHandler() {
	}

	/** The suffix after the uin in the saved skey's key; the same one the host API uses. */
	public static String getKeySuffix(Context context) {
		return ApiHelper.getKeySuffix(context);
	}
}
