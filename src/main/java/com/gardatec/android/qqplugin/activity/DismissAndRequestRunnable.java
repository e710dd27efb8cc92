/*
 * Hides the activity's tip view when run, then sends a request through RequestSender. The request
 * uses the key, code and JSON params fixed at construction.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import org.json.JSONObject;

import com.gardatec.android.qqplugin.hongbao.RequestSender;

final class DismissAndRequestRunnable
    implements Runnable
{

    private BankListActivity activity;
    private final int code;
    private final String key;
    private final JSONObject params;

    DismissAndRequestRunnable(BankListActivity bankListactivity, String s, int i, JSONObject jsonobject)
    {
        activity = bankListactivity;
        key = s;
        code = i;
        params = jsonobject;
    }

    @Override
    public final void run()
    {
        // The tip is hidden only if it exists; the request below is sent either
        // way.
        if(activity.tipView != null)
            activity.tipView.setVisibility(View.GONE);
        // The request context and handler are read from the activity when run, not when built, so
        // they reflect its state at that moment.
        RequestSender.send(activity.requestContext, key, code, params, activity.requestHandler);
    }
}
