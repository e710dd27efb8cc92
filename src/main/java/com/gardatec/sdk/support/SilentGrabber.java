package com.gardatec.sdk.support;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.sdk.helper.HttpRequest;
import com.gardatec.sdk.helper.NetCallback;
import com.gardatec.sdk.helper.PayRequest;
import com.gardatec.sdk.util.CommonUtil;
import com.gardatec.sdk.util.Constants;

import org.json.JSONObject;

import java.util.Map;
import java.util.Random;

/**
 * Grabs a red packet without a screen (graphb with silence_grap 1): the grab request goes out with
 * extra_data's fields, and the host's receiver gets 0 with the reply as "retdata", or -1 with it.
 */
public class SilentGrabber implements NetCallback {

	private final ResultReceiver receiver;
	private final String uin;
	private final int channel;

	public SilentGrabber(ResultReceiver receiver, String uin, int channel) {
		this.receiver = receiver;
		this.uin = uin;
		this.channel = channel;
	}

	public void grab(Context context, String uin, String skey, String skeyType, Bundle params, long seqno) {
		Map map = CommonUtil.jsonToMap(params.getString("extra_data"));
		map.put("uin", uin);
		map.put("skey", skey);
		map.put("skey_type", skeyType);
		map.put("channel", String.valueOf(channel));
		map.put("trans_seq", (Math.abs(new Random().nextInt()) % 16) + "");
		HttpRequest request = new PayRequest();
		request.setCallback(this);
		request.request(context, Constants.CGI_GRAP_HB, map, "", "0", uin, true, seqno);
	}

	public void onSuccess(String cgiPath, JSONObject retObj) {
		answer(0, retObj);
	}

	public void onError(String cgiPath, JSONObject errObj) {
		answer(-1, errObj);
	}

	private void answer(int code, JSONObject obj) {
		if (receiver != null) {
			Bundle bundle = new Bundle();
			bundle.putString("retdata", obj == null ? "" : obj.toString());
			receiver.send(code, bundle);
		}
	}
}
