package com.gardatec.android.qqplugin.util;

import android.content.Context;

/**
 * Prepares the plug-in's pay SDK before a pay or a view starts (TenpayInterface.gotoPay,
 * gotoView): once per process, the configuration saved by an earlier session is loaded, so the
 * screens read the same limits and switches before their own config request answers.
 */
public final class TenpaySdkInit {
	private static boolean initialized;

	private TenpaySdkInit() {
	}

	public static synchronized void init(Context context) {
		if (initialized || context == null) {
			return;
		}
		initialized = true;
		ConfigManager.loadConfig(context.getApplicationContext());
	}
}
