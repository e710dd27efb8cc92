/*
 * On a response to the PayUrlBuilderHolder.className request with status 7, stores the response's
 * token_id on PayActivity2 and passes the response to handleTokenResult. It then reports an
 * order-shown event carrying that token and the activity's report fields, and finishes the
 * activity. Any other request or status does nothing.
 */
package com.gardatec.android.qqplugin.pay;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.request.PayUrlBuilderHolder;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class TokenResultHandler
    implements Runnable
{
    private PayActivity2 activity;
    private String requestName;
    private int status;
    private JSONObject response;

    TokenResultHandler(PayActivity2 activity, String requestName, int status, JSONObject response)
    {
        this.activity = activity;
        this.requestName = requestName;
        this.status = status;
        this.response = response;
    }

    @Override
    public final void run()
    {
        if ((this.requestName.equals(PayUrlBuilderHolder.className)) && (this.status == 7))
        {
            // The response must be non-null here; a missing token_id gives an empty string.
            this.activity.tokenId = this.response.optString("token_id");
            PayActivity2.handleTokenResult(this.activity, this.response);
            TenpayReporter.buildReportShort(this.activity.reportContext, 11, "otherapp.order.show", this.activity.tokenId, this.activity.reportParam, this.activity.reportType, this.activity.reportExtra, this.activity.reportSource);
            this.activity.finish();
        }
    }
}
