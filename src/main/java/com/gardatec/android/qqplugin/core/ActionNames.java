package com.gardatec.android.qqplugin.core;

/**
 * The action names of the pay success page's requests: the request class that NetRequestFactory
 * builds for each. AD_INFO (code 19) pulls what the page shows of the merchant after a pay.
 */
public final class ActionNames {
	public static final String AD_INFO = AdInfoRequest.class.getName();

	private ActionNames() {
	}
}
