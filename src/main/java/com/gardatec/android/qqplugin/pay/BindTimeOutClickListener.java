/*
 * Dialog button handler used by ResponseRunnable for a PasswordAction response with code 15. It
 * passes RESULT_OK and a bundle with time_out set to 1 to the page's finishWithResult, then
 * finishes the page.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

final class BindTimeOutClickListener implements DialogInterface.OnClickListener
{
    private ResponseRunnable task;

    BindTimeOutClickListener(ResponseRunnable task)
    {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("time_out", 1);
        task.page.finishWithResult(Activity.RESULT_OK, bundle);
        task.page.finish();
    }
}
