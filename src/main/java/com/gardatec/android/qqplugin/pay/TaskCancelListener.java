/*
 * Cancel listener that sendRequestWithCancelDialog ties to the loading dialog. Cancelling the
 * dialog calls execute() on the request it was built with; a null request is ignored.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.request.BaseRequest;

final class TaskCancelListener implements DialogInterface.OnCancelListener {
    private BaseRequest task;

    TaskCancelListener(BaseRequest task) {
        this.task = task;
    }

    public final void onCancel(DialogInterface dialog) {
        if (task != null) {
            task.execute();
        }
    }
}
