package com.gardatec.android.qqplugin.request;

/**
 * The action name of the bank-list query that the deposit screens send: TokenRequest, whose
 * code 2 asks for the banks that can pay (fast pay).
 */
public final class BankListActions {
	public static final String ACTION = TokenRequest.class.getName();

	private BankListActions() {
	}
}
