package com.gardatec.android.qqplugin.pay;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.request.PayHelper;

final class DeleteCardErrorRunnable
    implements Runnable
{
    private DeleteCardActivity activity;
    private String requestName;
    private int status;
    private JSONObject response;

    DeleteCardErrorRunnable(DeleteCardActivity activity, String requestName, int status, JSONObject response)
    {
        this.activity = activity;
        this.requestName = requestName;
        this.status = status;
        this.response = response;
    }

    @Override
    public final void run()
    {
        // Every request name and status goes straight to the shared error dialog, unlike
        // FailedOrderHandler, which handles failed orders itself.
        PayHelper.showErrorDialog(this.activity.context, this.requestName, this.status, this.response, this.activity.errorHandler);
    }
}
