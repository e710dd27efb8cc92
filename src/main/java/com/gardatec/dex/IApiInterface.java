package com.gardatec.dex;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.tencent.mobileqq.pluginsdk.PluginService;

import org.json.JSONObject;

import java.util.Map;

/**
 * What the host calls on the pay SDK (com.gardatec.enter.ApiInterface, loaded through ApiLoader):
 * pay, views by tag, data requests, link parsing and the sign-in it hands over. Each answer goes
 * to the call's ResultReceiver.
 */
public interface IApiInterface extends Api {

	void preNetLink(Context context, JSONObject links, ResultReceiver resultReceiver);

	void preConnect(Context context, String uin);

	void pregetQrcode(Context context, Map params, ResultReceiver resultReceiver);

	void freshQrcode(Context context, Map params, boolean force, ResultReceiver resultReceiver);

	void gotoPay(Context context, Bundle bundle, ResultReceiver resultReceiver);

	void requestData(Context context, String tag, String uin, String skey, String skeyType, Map params, ResultReceiver resultReceiver);

	void gotoView(Context context, String tag, String uin, String nickName, String skey, String skeyType, Bundle params, ResultReceiver resultReceiver);

	void gotoView(Context context, String tag, String uin, String nickName, String skey, String skeyType, Bundle bundle, ResultReceiver resultReceiver, PluginService pluginService);

	boolean parseLinkUrl(Context context, String url, String uin, String skey, String skeyType, ResultReceiver resultReceiver);

	void getTenpayInfo(Context context, String uin, String skey, String skeyType, ResultReceiver resultReceiver);

	void setQQInfo(Context context, Bundle bundle);

	void closeTenpay(Context context);
}
