package com.gardatec.android.qqplugin.core;

/**
 * The codes an answer of the pay success page's requests comes back with: EXCEPTION is the code of
 * an answer whose request failed before the server answered.
 */
public final class CallbackReceiver {
	public static final int EXCEPTION = -1;

	private CallbackReceiver() {
	}
}
