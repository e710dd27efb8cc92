/*
 * Runnable that shows PayHelper's error dialog in the activity's context, passing the stored
 * action, code and params plus the activity's errorType as read when run executes.
 */
package com.gardatec.android.qqplugin.pay;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.request.PayHelper;

final class ReportRunnable
    implements Runnable
{
    private PayChooseActivity activity;
    private String action;
    private int code;
    private JSONObject params;

    ReportRunnable(PayChooseActivity payChooseActivity, String action, int code, JSONObject params)
    {
        activity = payChooseActivity;
        this.action = action;
        this.code = code;
        this.params = params;
    }

    @Override
    public final void run()
    {
        PayHelper.showErrorDialog(activity.context, action, code, params, activity.errorType);
    }
}
