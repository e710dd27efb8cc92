package com.gardatec.android.qqplugin.hongbao;

import com.gardatec.android.qqplugin.pay.BankActions;

/**
 * The action name of the wallet's data request under the names the balance, card, charge and pay
 * screens give it (code 6 the wallet's data: balance and bound cards; 9 the ad position): the
 * request class that BankActions names.
 */
public final class ActionConstants {
	public static final String ACTION = BankActions.ACTION;
	public static final String ACTION_MAIN = ACTION;
	public static final String MAIN = ACTION;
	public static final String CMD_NAME = ACTION;
	public static final String CGI = ACTION;

	private ActionConstants() {
	}
}
