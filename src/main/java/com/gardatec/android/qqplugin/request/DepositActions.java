package com.gardatec.android.qqplugin.request;

/**
 * The action name of the deposit (charge to the balance) requests: PayRequest (1 charge, 2 verify
 * the SMS code, 3 the password), as pay.DepositType names it.
 */
public final class DepositActions {
	public static final String ACTION = PayRequest.class.getName();

	private DepositActions() {
	}
}
