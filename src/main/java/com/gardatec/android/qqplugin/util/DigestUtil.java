package com.gardatec.android.qqplugin.util;

import com.gardatec.android.qqplugin.pay.ChannelChecker;

/** MD5 of a text as 32 lower-case hex characters (the same digest as ChannelChecker's). */
public final class DigestUtil {
	private DigestUtil() {
	}

	public static String digest(String text) {
		return ChannelChecker.digest(text);
	}
}
