/*
 * Runnable that decides how a payment session continues based on the certificate stored at the
 * session's certPath. If the certificate has a positive state, the payment proceeds with it. If
 * the state is zero or less, the session either launches its certificate flow or falls back. If
 * there is no certificate, a 9002 return code is sent to the session's receiver. Every input is
 * read from the shared PayManager passed to the constructor.
 */
package com.gardatec.sdk.pay;

import android.os.Bundle;
import android.text.TextUtils;

import com.gardatec.ndk.CertUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class CertCheckTask implements Runnable {

    final PayManager session;

    CertCheckTask(PayManager pm) {
        session = pm;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(session.certPath) &&
                CertUtil.getInstance(session.context).hasCert(session.certPath)) {
            long res = CertUtil.getInstance(session.context).getCertState(session.certPath);
            // A positive value from getCertState continues the payment with the certificate. Zero
            // or a negative value goes to launchCert when hasCertSession is true, otherwise to
            // fallBack.
            if (res > 0) {
                PayManager.proceedWithCert(
                        session, session.context, session.token, session.bizParams, session.extras, session.receiver);
            } else {
                if (session.hasCertSession()) {
                    session.launchCert(session.context, session.token, session.bizParams, session.extras);
                } else {
                    session.fallBack();
                }
            }
        } else {
            // Reached when certPath is empty or hasCert is false; the receiver gets result code 0,
            // the JSON string {"retcode":9002} under retData, and the session's businessType.
            try {
                Bundle bundle = new Bundle();
                JSONObject json = new JSONObject();
                json.put("retcode", 9002);
                bundle.putString("retData", json.toString());
                bundle.putInt("businessType", session.businessType);
                session.receiver.send(0, bundle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
