/*
 * Runnable that shows a dialog with the result's retmsg text and an OK label. The dialog's
 * listener closes the activity through ErrorCloseActivityListener. A null result shows nothing.
 */
package com.gardatec.android.qqplugin.pay;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;

import org.json.JSONObject;

final class ErrorDialogTask implements Runnable
{
    /**
     * Package-visible so ErrorCloseActivityListener can reach the activity it must close.
     */
    final QrcodeHbActivity activity;
    private JSONObject result;

    ErrorDialogTask(QrcodeHbActivity activity, JSONObject result)
    {
        this.activity = activity;
        this.result = result;
    }

    public final void run()
    {
        if (result != null)
        {
            String retMsg = result.optString("retmsg");
            QUIProxy.createCustomDialog(this.activity.context, 230, null, retMsg, this.activity.getString(R.string.qb_tenpay_pass_guide_ok), null, null, new ErrorCloseActivityListener(this));
        }
    }
}
