package com.gardatec.sdk.goldmsg;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.util.TenpayInterface;

import java.util.Iterator;
import java.util.Map;

/**
 * The work of one requestData tag of the host API (see HostApiState.getLogicMode): the plug-in's
 * request for that tag (the balance, the touch pay state, the watch pay code), answered to the
 * receiver.
 */
public class CommonLogic {

	private final String tag;

	public CommonLogic(String tag) {
		this.tag = tag;
	}

	public void launch(Context context, String uin, String skey, String skeyType, Map params, ResultReceiver receiver) {
		Bundle bundle = new Bundle();
		if (params != null) {
			for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				if (e.getKey() != null && e.getValue() != null) {
					bundle.putString(e.getKey().toString(), e.getValue().toString());
				}
			}
		}
		TenpayInterface.requestData(context, tag, uin, skey, skeyType, bundle, receiver);
	}
}
