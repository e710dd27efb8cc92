package com.gardatec.sdk.activity;

import android.content.Context;
import android.os.Bundle;

import com.gardatec.sdk.goldmsg.CommonLogic;
import com.gardatec.sdk.goldmsg.GoldMsgPayHandler;
import com.gardatec.sdk.goldmsg.PayHandlerBase;

/**
 * What the host API (ApiInterface) keeps between calls: the account in use, the work of each
 * requestData tag, and the handler of a gold message pay.
 */
public final class HostApiState {

	private static volatile String currentUin;

	private HostApiState() {
	}

	public static void setCurrentUin(Context context, String uin) {
		currentUin = uin;
	}

	public static String getCurrentUin() {
		return currentUin;
	}

	/** The work of a requestData tag, or null for a tag the plug-in has no request for. */
	public static CommonLogic getLogicMode(String tag) {
		if ("dorrario".equals(tag) || "touchPayCheck".equals(tag) || "watchPayCode".equals(tag)) {
			return new CommonLogic(tag);
		}
		return null;
	}

	public static PayHandlerBase getPayHandler(Bundle bundle) {
		return new GoldMsgPayHandler();
	}
}
