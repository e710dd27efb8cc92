/*
 * Gives static entry points that pass each call, with its arguments unchanged, to one lazily built
 * ApiInterface. None of these methods does any work itself, so all behaviour, threading and
 * ResultReceiver callbacks come from that instance. Whichever method is called first creates it.
 */
package com.gardatec.api;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.enter.ApiInterface;
import com.tencent.mobileqq.pluginsdk.PluginService;

import java.util.Map;

import org.json.JSONObject;

/**
 * The static form of the wallet SDK's entry that com.dorrario calls: each call goes to the one
 * com.gardatec.enter.ApiInterface of the process (the host's API), same arguments.
 */
public class TenpayInterface {
    /**
     * Read and written only inside the synchronized api(), so two threads making a first call at
     * once cannot build two instances in this class loader.
     */
    private static ApiInterface sApi;

    /**
     * Locks on the TenpayInterface class. After the first call it just returns the cached
     * instance, which nothing here ever resets.
     */
    private static synchronized ApiInterface api() {
        if (sApi == null) {
            sApi = new ApiInterface();
        }
        return sApi;
    }

    public static void preNetLink(Context context, JSONObject json, ResultReceiver receiver) {
        api().preNetLink(context, json, receiver);
    }

    public static void preConnect(Context context, String uin) {
        api().preConnect(context, uin);
    }

    public static void pregetQrcode(Context context, Map params, ResultReceiver receiver) {
        api().pregetQrcode(context, params, receiver);
    }

    public static void gotoPay(Context context, Bundle bundle, ResultReceiver receiver) {
        api().gotoPay(context, bundle, receiver);
    }

    public static void requestData(Context context, String tag, String uin, String skey, String skeyType, Map params, ResultReceiver receiver) {
        api().requestData(context, tag, uin, skey, skeyType, params, receiver);
    }

    public static void gotoView(Context context, String tag, String uin, String nickName, String skey, String skeyType, Bundle params, ResultReceiver receiver) {
        api().gotoView(context, tag, uin, nickName, skey, skeyType, params, receiver);
    }

    /**
     * Same as the overload above, except that it also passes the PluginService on to ApiInterface.
     */
    public static void gotoView(Context context, String tag, String uin, String nickName, String skey, String skeyType, Bundle params, ResultReceiver receiver, PluginService service) {
        api().gotoView(context, tag, uin, nickName, skey, skeyType, params, receiver, service);
    }

    public static void getTenpayInfo(Context context, String uin, String skey, String skeyType, ResultReceiver receiver) {
        api().getTenpayInfo(context, uin, skey, skeyType, receiver);
    }

    public static void setQQInfo(Context context, Bundle bundle) {
        api().setQQInfo(context, bundle);
    }

    /**
     * sApi stays set after this call, so later calls reuse the same instance instead of building a
     * new one.
     */
    public static void closeTenpay(Context context) {
        api().closeTenpay(context);
    }
}
