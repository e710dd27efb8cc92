/*
 * Decides how a payment continues once a certificate id is expected. With a stored certificate
 * that still has codes, it takes the pay-code path. With a stored certificate but no codes, it
 * either restarts payment or takes another PayHelper branch. With no certificate, it reports
 * retcode 9002 to the receiver.
 */
package com.gardatec.android.qqplugin.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.gardatec.ndk.CertUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class CertCheckRunnable implements Runnable {
    private PayHelper payHelper;

    CertCheckRunnable(PayHelper payHelper) {
        this.payHelper = payHelper;
    }

    @Override
    public final void run() {
        // isEmpty is checked first, so hasCert is never asked about a null or empty id.
        if (!TextUtils.isEmpty(payHelper.certId) && CertUtil.getInstance(payHelper.context).hasCert(payHelper.certId)) {
            if (CertUtil.getInstance(payHelper.context).getCodeCount(payHelper.certId) > 0) {
                // At least one code is left, so the helper's current context, receivers, order
                // number and card number are passed on.
                PayHelper.access$600(payHelper, payHelper.context, payHelper.resultReceiver, payHelper.orderNo, payHelper.cardNo, payHelper.receiver);
            } else if (PayHelper.access$1200(payHelper)) {
                payHelper.startPay(payHelper.context, payHelper.resultReceiver, payHelper.orderNo, payHelper.cardNo);
            } else {
                PayHelper.access$1300(payHelper);
            }

        } else {
            try {
                // The failure is sent with result code 0 and plain, unencrypted JSON in retData,
                // so only the retcode inside marks it.
                Bundle e = new Bundle();
                JSONObject json = new JSONObject();
                json.put("retcode", 9002);
                e.putString("retData", json.toString());
                e.putInt("businessType", payHelper.businessType);
                payHelper.receiver.send(0, e);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        }
    }
}
