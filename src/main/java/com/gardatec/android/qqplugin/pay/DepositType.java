package com.gardatec.android.qqplugin.pay;

/**
 * The action name of the deposit (charge) requests: PayRequest (1 charge, 2 verify the SMS code,
 * 3 the password).
 */
public final class DepositType {
	public static final String ACTION = "com.gardatec.android.qqplugin.request.PayRequest";
	public static final String REQUEST_TYPE = ACTION;

	private DepositType() {
	}
}
