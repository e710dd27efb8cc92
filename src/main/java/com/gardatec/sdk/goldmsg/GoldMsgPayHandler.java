package com.gardatec.sdk.goldmsg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.sdk.helper.HttpRequest;
import com.gardatec.sdk.helper.NetCallback;
import com.gardatec.sdk.helper.PayRequest;
import com.gardatec.sdk.util.Constants;
import com.tencent.mobileqq.pluginsdk.PluginService;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The gold message pay: an opened account pays at once (qpay_gm_nopass_pay), another first opens
 * no-password pay on the OpenGoldMsgNoPass screen; goldmsg_close turns it off again.
 */
public class GoldMsgPayHandler extends PayHandlerBase {

	private static final String OPEN_SCREEN = "com.gardatec.android.qqplugin.pay.NoPassVerifyActivity";

	/** Starts the screen that opens no-password pay for uin. */
	public static void openNoPassActivity(Intent intent, Context context, String uin, String skey, String skeyType,
			ResultReceiver receiver, String skipConfirm) {
		intent.setClassName(context, OPEN_SCREEN);
		intent.putExtra("uin", uin);
		intent.putExtra("qq_skey", skey);
		intent.putExtra("qq_skey_type", skeyType);
		intent.putExtra("receiver", receiver);
		intent.putExtra("skip_confirm", skipConfirm);
		context.startActivity(intent);
	}

	public void handleOpened(Context context, Map params, ResultReceiver receiver, PluginService service, long seqno) {
		String uin = (String) params.get("uin");
		params.put("scene", String.valueOf(com.gardatec.android.qqplugin.util.Utils.getUserInt(context, uin, "gold_scene")));
		send(context, Constants.CGI_NOPASS_PAY, params, uin, receiver, seqno, false);
	}

	public void handleNotOpened(Context context, Map params, ResultReceiver receiver, PluginService service, long seqno) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (e.getValue() instanceof String) {
				intent.putExtra(e.getKey().toString(), (String) e.getValue());
			}
		}
		openNoPassActivity(intent, context, (String) params.get("uin"), (String) params.get("skey"),
				(String) params.get("skey_type"), receiver, params.get("skip_confirm") == null ? "" : (String) params.get("skip_confirm"));
	}

	/** Turns no-password pay off for uin; on success the kept scene goes. */
	public void submitNoPass(Context context, Bundle params, String uin, String skey, String skeyType,
			ResultReceiver receiver, long seqno) {
		Map map = new HashMap();
		map.put("uin", uin);
		map.put("skey", skey);
		map.put("skey_type", skeyType);
		send(context, Constants.CGI_NOPASS_CLOSE, map, uin, receiver, seqno, true);
	}

	private void send(final Context context, String cgi, Map params, final String uin, final ResultReceiver receiver,
			long seqno, final boolean close) {
		HttpRequest request = new PayRequest();
		request.setCallback(new NetCallback() {
			public void onSuccess(String cgiPath, JSONObject retObj) {
				if (close) {
					context.getSharedPreferences(scenePrefs(uin), Context.MODE_PRIVATE).edit().clear().commit();
				}
				answer(receiver, 0, retObj);
			}

			public void onError(String cgiPath, JSONObject errObj) {
				answer(receiver, -1, errObj);
			}
		});
		request.request(context, cgi, params, "", "0", uin, true, seqno);
	}

	private static void answer(ResultReceiver receiver, int code, JSONObject obj) {
		if (receiver != null) {
			Bundle bundle = new Bundle();
			bundle.putString("retmsg", obj != null ? obj.toString() : "");
			receiver.send(code, bundle);
		}
	}
}
