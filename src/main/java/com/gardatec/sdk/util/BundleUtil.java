package com.gardatec.sdk.util;

import android.os.Bundle;

/** The bundle a host call's receiver gets with a message (its retmsg). */
public final class BundleUtil {

	private BundleUtil() {
	}

	public static Bundle createMsgBundle(String msg) {
		Bundle bundle = new Bundle();
		bundle.putString("retmsg", msg);
		return bundle;
	}
}
