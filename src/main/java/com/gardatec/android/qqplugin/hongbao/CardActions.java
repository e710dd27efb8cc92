package com.gardatec.android.qqplugin.hongbao;

import com.gardatec.android.qqplugin.pay.ActivityCallback;

/**
 * The action name of the card screens' requests: the request class (PayRequestBuilder2) whose code
 * 15 asks how an unbind is checked (its pass_flag).
 */
public final class CardActions {
	public static final String CGI = ActivityCallback.REQUEST_TYPE;

	private CardActions() {
	}
}
