/*
 * Dialog button handler that builds a JSON body from the host activity's uin, token_id and skey, a
 * fixed skey_type "0", and trans_seq. It sends that body as request 18 with
 * AnClassHolder.className and the loading text, then reports "pay.hold-up.go". The clicked dialog
 * is not dismissed here.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.tencent.mobileqq.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.gardatec.android.qqplugin.request.AnClassHolder;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class PayHoldUpGoListener
        implements DialogInterface.OnClickListener {
    private PayResponseHandler host;

    PayHoldUpGoListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        JSONObject params = new JSONObject();
        try {
            params.put("uin", this.host.activity.uin);
            params.put("token_id", this.host.activity.tokenId);
            params.put("skey", this.host.activity.skey);
            params.put("skey_type", "0");
            params.put("trans_seq", this.host.activity.transSeq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.host.activity.sendRequest(18, params, AnClassHolder.className, this.host.activity.getString(R.string.qb_tenpay_loading_text));
        // The report is built only after sendRequest has returned.
        TenpayReporter.buildReport(this.host.activity.uin, this.host.activity.getPayType(), "pay.hold-up.go", this.host.activity.tokenId, this.host.activity.requestId, this.host.activity.cardType, this.host.activity.mchId, this.host.activity.zoneId, this.host.activity.groupPackId);
    }
}
