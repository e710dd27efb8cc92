package com.gardatec.android.qqplugin.request;

/**
 * The action name of the wallet's user query (code 6: balance and bound cards) that the deposit
 * screen reads: PayRequestBuilder, as pay.BankActions names it.
 */
public final class PayResultActions {
	public static final String ACTION = PayRequestBuilder.class.getName();
	public static final String REQUEST_TYPE = ACTION;

	private PayResultActions() {
	}
}
