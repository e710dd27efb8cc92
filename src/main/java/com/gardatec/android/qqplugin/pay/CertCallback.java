/*
 * Runs a two-step certificate flow. A message id 3 response from the class named by
 * XClassHolder.className supplies a certificate and its common name, which CertUtil checks and
 * stores for the uin, then an activation request is sent through the held BaseRequest. A message
 * id 4 response is only logged. The constructor keeps the context and user values used to build
 * that request.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Context;

import com.gardatec.android.qqplugin.request.BaseRequest;
import com.gardatec.android.qqplugin.request.PayCallback;
import com.gardatec.android.qqplugin.request.XClassHolder;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.IpcBridge;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;

/**
 * All response handling sits in onFailure; onSuccess has an empty body.
 */
final class CertCallback implements PayCallback
{
    private BaseRequest callback;
    private Context context;
    private String extra;
    private String token;
    private String uin;

    CertCallback(Context context, String uin, String token, String extra, BaseRequest callback)
    {
        this.context = context;
        this.uin = uin;
        this.token = token;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final void onFailure(String className, int responseMessgeId, JSONObject response)
    {
        DebugLog.debug(CertActivity.TAG, "CertActivity onBLCallback");
        // Responses from any other class name are ignored, as are ids other than 3 and 4.
        if (className.equals(XClassHolder.className))
        {
            switch (responseMessgeId)
            {
                case 3 :
                    try
                    {
                        String cert = response.optString("crt");
                        String qpayCert = response.optString("qpay_cert");
                        // If qpay_cert is not valid JSON, this constructor throws and the catch
                        // ends the case without storing or sending anything.
                        String certName = new JSONObject(qpayCert).optString("cn");
                        // Verify the returned certificate before storing it and activating it
                        if (CertUtil.a(context).a(certName, cert))
                        {
                            CertUtil.a(context, uin, certName);
                            // The activation request carries the skey parameters plus uin, common
                            // name, guid and device id, and goes out as message id 4, the id the
                            // branch below logs.
                            JSONObject params = new JSONObject();
                            PayHelper.putSkeyParams(params, context, uin, token, extra);
                            params.putOpt("uin", uin);
                            params.putOpt("cn", certName);
                            params.putOpt("guid", IpcBridge.guid);
                            params.putOpt("device_id", PayHelper.getDeviceId2(context));
                            callback.dispatch(context, 4, params, "", "0", uin, null);
                        }
                        // When verification fails, nothing is stored or sent.
                        break;
                    }
                    catch (Exception exception)
                    {
                        // An exception only prints its stack trace; the caller is not told of the
                        // failure.
                        exception.printStackTrace();
                        break;
                    }
    
                case 4 :
                    DebugLog.debug(CertActivity.TAG, "ID_CERT_ACTIVATE OK");
                    break;
            }
        }
    }

    @Override
    public final void onSuccess(String className, int responseMessgeId, JSONObject response)
    {
    }
}
