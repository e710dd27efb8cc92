package com.gardatec.android.qqplugin.pay;

/**
 * The action name of the balance's cash requests: the request class (PayUrlBuilder) that
 * NetRequestFactory builds for it. Its codes: 1 apply for a drawing, 2 confirm the drawing,
 * 3 the drawing records, 4 the drawing bank and balance, 5 the payee of a transfer, 6 the transfer
 * to a uin, 7 a reward, 8 a merchant (sp) pay, 9 a transaction.
 */
public final class CashActions {
	public static final String ACTION = "com.gardatec.android.qqplugin.request.PayUrlBuilder";
	/** The older callers' name (TenpayInterface). */
	public static final String TYPE = ACTION;
	/** The same action under the names the balance screen's tasks use. */
	public static final String CASH = ACTION;
	public static final String ACTION_CASH = ACTION;

	private CashActions() {
	}
}
