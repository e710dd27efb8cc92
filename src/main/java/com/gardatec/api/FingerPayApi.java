package com.gardatec.api;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.dex.ObjectCache;

import java.util.HashMap;

/**
 * The static form of the fingerprint pay entry that com.dorrario calls: the call goes to the
 * process's com.gardatec.enter.ApiFinger, loaded by its name as the other entries are (see
 * com.gardatec.dex.ObjectCache). Where that entry can't be loaded, the failure is logged and the
 * receiver gets no result, as ApiFinger does on a phone without fingerprint support.
 */
public class FingerPayApi {
    private static final String API_NAME = "com.gardatec.enter.ApiFinger";

    public static void initFingerASK(Context context, HashMap params, ResultReceiver receiver) {
        try {
            Object api = ObjectCache.getObject(context, API_NAME);
            api.getClass().getMethod("initFingerASK", Context.class, HashMap.class, ResultReceiver.class)
                    .invoke(api, context, params, receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
