/*
 * Confirm button of the hold-up dialog. It builds a JSON body from the user's uin, token id, skey
 * and transaction sequence, then starts request action 18 on the HoldUpRequest channel with a
 * loading message. It then sends a "pay.hold-up.go" report. The activity and its session fields
 * are reached through the PayResultHandler that created the dialog.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.HoldUpRequest;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONException;
import org.json.JSONObject;

final class HoldUpGoClickListener implements android.content.DialogInterface.OnClickListener
{
    private PayResultHandler payHandler;
    HoldUpGoClickListener(PayResultHandler payHandler) {
        this.payHandler = payHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
                    JSONObject data = new JSONObject();
                    try {
                    	data.put("uin", payHandler.activity.uin);
                    	data.put("token_id", payHandler.activity.tokenId);
                    	data.put("skey", payHandler.activity.skey);
                    	data.put("skey_type", "0");
                    	data.put("trans_seq", payHandler.activity.transSeq);
                    } catch(JSONException e) {
                        // A JSONException is only printed, so the request is still sent with
                        // whatever fields were added before the failure.
                        e.printStackTrace();
                    }
                    payHandler.activity.requestAction(18, data, HoldUpRequest.className, payHandler.activity.getString(R.string.qb_tenpay_loading_text));
                    TenpayReporter.buildReport(payHandler.activity.uin, payHandler.activity.getPayType(), "pay.hold-up.go", 
                    		payHandler.activity.orderId, payHandler.activity.billNo, String.valueOf(payHandler.activity.payAmount), 
                    		payHandler.activity.extraInfo, payHandler.activity.reportPage, payHandler.activity.resultReceiver);
    }
}
