/*
 * Builds the request parameters for the QR code list once the cert id lookup answers, then sends
 * them to Constants.qrcodeListUrl through the activity. The uin, skey, token, guid and the current
 * time in seconds are put first. If the activity can sign that time with the cert id, the cert CN,
 * the signature and the transaction sequence are added. With neither a signature nor a token, the
 * activity shows its guider, cancels and exits without sending a request.
 */
package com.gardatec.sdk.activity;


import android.app.Activity;
import android.text.TextUtils;

import com.gardatec.ndk.CertUtil;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.SdkLog;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParamsCallback;

final class QrcodeParamsCallback implements ParamsCallback {

    private final String token;
    private final QrcodeHbActivity activity;

    QrcodeParamsCallback(QrcodeHbActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void ansyBack(int id, String... certId) {
        String retCerID = "";

        // Only a zero id with at least one cert id supplies one; otherwise encryptToken receives
        // an empty cert id.
        if (id == 0 && certId != null && certId.length > 0) {
            retCerID = certId[0];
        }

        SdkLog.logInfo("QrcodeHbActivity qrtoken="
                + this.token);
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("uin", activity.uin);
            params.put("skey", activity.skey);
            params.put("skey_type",
                    activity.skeyType);
            params.put("qr_token", token);
            params.put("guid", Constants.guid);
            // The time is in whole seconds, so 5,500 ms becomes "5"; the same string is signed
            // just below.
            String ts = (System.currentTimeMillis() / 1000) + "";
            params.put("curr_ts", ts);
            String sign = activity.encryptToken(ts, retCerID);
            if (!TextUtils.isEmpty(sign)) {
                String certCN = CertUtil.getCertCn(
                        activity, activity.uin);
                params.put("qr_cert_cn", certCN);
                params.put("qr_cert_sign", sign);
                params.put("trans_seq",
                        activity.transSeq + "");
            } else if (TextUtils.isEmpty(sign) && TextUtils.isEmpty(token)) {
                // 既没有签名也没有 token，无法请求列表
                activity.openGuider();
                activity.setResult(Activity.RESULT_CANCELED);
                activity.exit();
                return;
            }
            params.put("app_info",
                    activity.appInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Without a token nothing is left to request the list with, so the activity exits and
            // no request is sent; with one the request goes out as in the token-only case.
            if (TextUtils.isEmpty(token)) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.exit();
                return;
            }
            params.put("app_info", activity.appInfo);
        }

        // Reached both after a normal build and after an exception when a token exists, so a
        // request can go out with only the parameters put before the failure.
        activity.request(Constants.qrcodeListUrl, params);

        SdkLog.logInfo("QrcodeHbActivity start get qrcodelist");
    }
}
