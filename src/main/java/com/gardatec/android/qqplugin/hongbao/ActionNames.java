package com.gardatec.android.qqplugin.hongbao;

import com.gardatec.android.qqplugin.request.TokenRequestHolder;

/**
 * The action names of the wallet screens' requests (BaseTenpayActivity): the request class that
 * DialogFactory.createRequest builds for each. QUERY_CONFIG (code 18) brings the configuration;
 * ACTION (code 2) the banks to pay or charge from (BalanceActivity's charge).
 */
public final class ActionNames {
	public static final String QUERY_CONFIG = TokenRequestHolder.className;
	public static final String ACTION = TokenRequestHolder.className;

	private ActionNames() {
	}
}
