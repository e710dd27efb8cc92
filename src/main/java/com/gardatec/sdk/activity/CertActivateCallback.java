/*
 * Handles server replies for a two-step certificate flow. When the apply request succeeds, it
 * reads the certificate text and the cn from the nested qpay_cert JSON and installs the
 * certificate through CertUtil. It then records the cn for the uin and sends the activate request
 * with the fields captured at construction. The activate reply is only logged.
 */
package com.gardatec.sdk.activity;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.ndk.CertUtil;
import com.gardatec.sdk.cgi.PayRequest;
import com.gardatec.sdk.net.DeviceUtil;
import com.gardatec.sdk.net.RequestCallback;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.SdkLog;

import java.util.HashMap;

import org.json.JSONObject;

final class CertActivateCallback extends RequestCallback {
    final Context context;
    final String uin;
    final String channel;
    final String token;
    final PayRequest requester;
    /**
     * Passed unchanged to the activate request.
     */
    final long time;

    CertActivateCallback(ResultReceiver resultReceiver, Context context, String uin, String channel, String token, PayRequest requester, long time) {
        super(resultReceiver);
        this.context = context;
        this.uin = uin;
        this.channel = channel;
        this.token = token;
        this.requester = requester;
        this.time = time;
    }

    @Override // com.gardatec.sdk.net.RequestCallback
    public final void onSuccess(String cgiPath, JSONObject json) {
        SdkLog.logInfo("CertActivity onSuccess");
        if (cgiPath.equals(Constants.ID_CERT_APPLY)) {
            try {
                String crt = json.optString("crt");
                String qpayCert = json.optString("qpay_cert");
                // qpay_cert is itself a JSON string, so it is parsed again; a missing value yields
                // "" and throws here, landing in the catch below.
                String cn = new JSONObject(qpayCert).optString("cn");
                // once the certificate is stored, activate it on the server
                if (CertUtil.getInstance(this.context).installCert(cn, crt)) {
                    // The cn is saved against the uin only after a successful install; a failed
                    // install returns without sending anything.
                    CertUtil.saveCertId(this.context, this.uin, cn);
                    HashMap hashMap = new HashMap();
                    // Common params go in first, so the explicit uin, cn, guid and device_id puts
                    // that follow replace any same-named keys.
                    DeviceUtil.addCommonParams(hashMap, this.context, this.uin, this.channel, this.token);
                    hashMap.put("uin", this.uin);
                    hashMap.put("cn", cn);
                    hashMap.put("guid", Constants.guid);
                    hashMap.put("device_id", DeviceUtil.getDeviceId(this.context));
                    this.requester.sendRequestDefaultHandler(this.context, Constants.ID_CERT_ACTIVATE, hashMap, "", "0", this.uin, true, this.time);
                    return;
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Replies for any other path are ignored.
        if (cgiPath.equals(Constants.ID_CERT_ACTIVATE)) {
            SdkLog.logInfo("ID_CERT_ACTIVATE OK");
        }
    }
}
