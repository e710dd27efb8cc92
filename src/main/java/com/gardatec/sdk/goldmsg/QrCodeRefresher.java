package com.gardatec.sdk.goldmsg;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.sdk.util.Constants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * After a card is bound or the pay password is changed, the pay codes in hand no longer match
 * the account: a screen that got such an answer fetches a new set.
 */
public final class QrCodeRefresher {

	public static final List<String> cgiPaths = Arrays.asList(Constants.BIND_CARD_CGI, Constants.CHANGE_PWD_URL);

	private QrCodeRefresher() {
	}

	public static void refreshQrCode(Context context, String uin, String skey, String scene, ResultReceiver receiver) {
		QrcodeFetcher fetcher = new QrcodeFetcher(context);
		if (fetcher.shouldFetch(uin, true)) {
			Map params = new HashMap();
			params.put("uin", uin);
			params.put("skey", skey);
			params.put("scene", scene);
			fetcher.fetch(params, receiver);
		}
	}
}
