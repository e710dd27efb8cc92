/*
 * Base for the plugin's CGI requests: a subclass's request starts a worker thread and stores it in
 * task so that cancel() can stop it. getUrlHead builds the scheme and host from PluginConfig.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.PluginConfig;

import org.json.JSONObject;

public abstract class TenpayRequest {

	protected BLCallback listener;
	protected CgiRequestThread task;

	public abstract void request(Context context, int seq, JSONObject param,
			String uin, String skey, String skeyType, ResultReceiver receiver);

	protected Object getUrlHead(int type, int urlType) {
		Logger.logInfo("CFT", "getUrlHead" + " type=" + type);
		String head = urlType == 2 ? PluginConfig.sslDomain : PluginConfig.domain; // 默认域名
		if (PluginConfig.useTestEnv) {
			head = null;
		}
		if (TextUtils.isEmpty(head)) {
			if (type == 0) {
				head = PluginConfig.domainType0;
			} else if (type == 1) {
				head = PluginConfig.domainType1;
			} else if (type == 2) {
				head = PluginConfig.domainType2;
			} else if (type == 3) {
				head = PluginConfig.domainType3;
			}
		} else {
			if (type == 0 || type == 3) { // https
				head = "https://" + head;
			} else if (type == 1 || type == 2) {
				head = "http://" + head;
			}
		}
		Logger.logInfo("CFT", "head=" + head);
		return head;
	}

	public void cancel() {
		if (task != null) {
			task.cancel();
		}
	}

	public void setListener(BLCallback callback) {
		listener = callback;
	}
}
