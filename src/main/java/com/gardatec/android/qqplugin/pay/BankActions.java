package com.gardatec.android.qqplugin.pay;

/**
 * The action name of the wallet's card requests: the request class (PayRequestBuilder, the
 * dispatching copy of DorraRioRequest's URLs) that NetRequestFactory builds for it. Its codes: 1
 * send the card and holder's data (an SMS code goes to the card's phone), 2 verify that code, 3
 * register and bind, 4 and 5 the same for a registered user, 6 the wallet's data (balance,
 * cards), 7 unbind a card, 8 the midas data, 9 the ad position.
 */
public final class BankActions {
	public static final String ACTION = "com.gardatec.android.qqplugin.request.PayRequestBuilder";
	/** The older callers' names (TenpayInterface, the card check screen). */
	public static final String TYPE = ACTION;
	public static final String REQUEST_TYPE = ACTION;

	private BankActions() {
	}
}
