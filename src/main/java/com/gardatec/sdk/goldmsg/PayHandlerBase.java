package com.gardatec.sdk.goldmsg;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.util.Utils;
import com.tencent.mobileqq.pluginsdk.PluginService;

import java.util.Map;

/**
 * Gold message pay (paying for a paid message) without a password: whether the account opened it
 * (OpenGoldMsgNoPass keeps the certificate scene it got under "gold_scene"), and the pay in each
 * state.
 */
public abstract class PayHandlerBase {

	static String scenePrefs(String uin) {
		return "qb_tenpay_gold_scene_" + uin;
	}

	public static boolean isOpened(Context context, String uin) {
		return Utils.getUserInt(context, uin, "gold_scene") != 0;
	}

	/** Answers 0 with gold_msg_nopass: whether no-password pay is open for uin. */
	public static void queryOpenState(Context context, String uin, ResultReceiver receiver) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("gold_msg_nopass", isOpened(context, uin));
		if (receiver != null) {
			receiver.send(0, bundle);
		}
	}

	public abstract void handleOpened(Context context, Map params, ResultReceiver receiver, PluginService service, long seqno);

	public abstract void handleNotOpened(Context context, Map params, ResultReceiver receiver, PluginService service, long seqno);
}
