package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Go" button of the hold-up dialog. It resends the payment as request 18 with the session fields,
 * then reports the click.
 */
final class HoldUpGoClickListener implements DialogInterface.OnClickListener
{
    private PayResultHandler handler;
    
    HoldUpGoClickListener(PayResultHandler handler)
    {
        this.handler = handler;
    }
    
    public final void onClick(final DialogInterface dialog, final int which)
    {
        final JSONObject params = new JSONObject();
        
        // If a put throws, params stays partly filled and the request is still sent with it.
        try {
            params.put("uin", this.handler.activity.uin);
            params.put("token_id", this.handler.activity.tokenId);
            params.put("skey", this.handler.activity.skey);
            // skey_type is always sent as "0".
            params.put("skey_type", "0");
            params.put("trans_seq", this.handler.activity.transSeq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.handler.activity.sendRequest(18, params, CardActions.ACTION, this.handler.activity.getString(ResourceIds.getStringId(StringRes.code251)));
        TenpayReporter.report(this.handler.activity.uin, this.handler.activity.getReportPage(), "pay.hold-up.go", this.handler.activity.tokenId, this.handler.activity.reportSource, this.handler.activity.reportScene, this.handler.activity.reportType, this.handler.activity.reportSubType, this.handler.activity.reportExtra);
    }
}
