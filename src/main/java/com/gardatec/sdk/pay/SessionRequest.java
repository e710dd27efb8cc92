/*
 * Handles a session reply. The JSON goes into the in-memory SessionCache with the current time and
 * is queued for a persistent write through CacheWriteTask. saveSession stores it in shared
 * preferences, and SessionSaver receives its interf_cache_ver, skey and trans_seq. Only after
 * these steps is the JSON text sent to the receiver under "retmsg" with code 0. A null reply sends
 * nothing.
 */
package com.gardatec.sdk.pay;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.ndk.DesEncUtil;
import com.gardatec.sdk.callback.TaskExecutor;
import com.gardatec.sdk.cgi.SessionInfo;
import com.gardatec.sdk.common.DeviceUtil;
import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.util.SessionCache;

import org.json.JSONObject;

public class SessionRequest extends ResultHandler
{

    public SessionRequest(Context context1, ResultReceiver resultreceiver, SessionInfo sessioninfo)
    {
        super(context1, resultreceiver, sessioninfo, false, false);
    }

    @Override
    public void onSuccess(String s, JSONObject jsonobject)
    {
        if (jsonobject == null)
        {
            return;
        }
        SessionCache.getInstance().put(session.uin, jsonobject, System.currentTimeMillis());
        TaskExecutor.getInstance().execute(new CacheWriteTask(this, jsonobject));
        saveSession(jsonobject);
        Bundle bundle = new Bundle();
        bundle.putString("retmsg", jsonobject.toString());
        String s1 = jsonobject.optString("interf_cache_ver");
        String s2 = jsonobject.optString("skey");
        String s3 = jsonobject.optString("trans_seq");
        (new SessionSaver(context, session)).save(s1, s2, s3);
        receiver.send(0, bundle);
    }

    /**
     * Writes to preferences named with the uin suffix only when skey is non-empty and skey_expire
     * is non-zero. Expiry is stored as an absolute time: skey_expire 7200 saved at time T ms gives
     * T + 7,200,000.
     */
    protected void saveSession(JSONObject jsonobject)
    {
        String s = jsonobject.optString("skey");
        if (TextUtils.isEmpty(s))
        {
            SdkLog.logInfo("no session set...");
            return;
        }
        int j = jsonobject.optInt("trans_seq");
        int i = jsonobject.optInt("skey_expire");
        if (i == 0)
        {
            return;
        } else
        {
            long l = System.currentTimeMillis();
            // Multiplying by 1000L makes the product a long, so large second counts do not
            // overflow int.
            long l1 = i * 1000L;
            SharedPreferences.Editor editor = context.getSharedPreferences((new StringBuilder("qb_tenpay_hb_")).append(session.uin).toString(), 0).edit();
            editor.putLong("skey_expire_time", l1 + l);
            editor.putInt("trans_seq", j);
            // The skey is stored encrypted with a key made of the uin and the device id
            Object obj = new DesEncUtil(context);
            ((DesEncUtil) (obj)).encrypt((new StringBuilder()).append(session.uin).append(DeviceUtil.getDeviceId(context)).toString(), s);
            editor.putString("skey", ((DesEncUtil) (obj)).getResult());
            editor.apply();
            return;
        }
    }
}
