/*
 * Handles a failed request response for PayActivity2. When the request is the one named by
 * PayUrlBuilderHolder.className with status 7, and the response is null or its retcode is not "0",
 * it builds a result bundle and shows the activity's result dialog. That dialog's listener sends
 * the result and finishes the activity. Any other case goes to the shared error dialog.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.request.PayUrlBuilderHolder;

final class FailedOrderHandler
    implements Runnable
{
    /**
     * Package-visible because ErrorResultFinishListener reaches the activity through this field.
     */
    final PayActivity2 activity;
    private String requestName;
    private int status;
    private JSONObject response;

    FailedOrderHandler(PayActivity2 activity, String requestName, int status, JSONObject response)
    {
        this.activity = activity;
        this.requestName = requestName;
        this.status = status;
        this.response = response;
    }

    @Override
    public final void run()
    {
        if ((this.requestName.equals(PayUrlBuilderHolder.className)) && (this.status == 7) && ((this.response == null) || (!"0".equals(this.response.optString("retcode")))))
        {
            // Failed order: show the error and hand the result back once the dialog is dismissed
            int retCode = -1;
            String retMsg;
            if (this.response != null)
            {
                try
                {
                    // A non-numeric or empty retcode throws and leaves retCode at -1; for example
                    // "12" gives 12.
                    retCode = Integer.parseInt(this.response.optString("retcode"));
                }
                catch (NumberFormatException ignored)
                {
                }
                retMsg = this.response.optString("retmsg");
            }
            else
            {
                retCode = -1;
                retMsg = "";
            }
            Bundle result = new Bundle();
            JSONObject message = new JSONObject();
            try
            {
                message.putOpt("err_msg", retMsg);
            }
            catch (Exception ignored)
            {
            }
            // retmsg holds JSON text such as {"err_msg":"bad card"}, not the bare message.
            result.putString("retmsg", message.toString());
            ErrorResultFinishListener clickListener = new ErrorResultFinishListener(this, retCode, result);
            // The response may be null here; the result is only sent once a dialog button is
            // clicked.
            this.activity.showResultDialog(this.response, clickListener);
        }
        else
        {
            PayHelper.showErrorDialog(this.activity.context, this.requestName, this.status, this.response, this.activity.errorHandler);
        }
    }
}
