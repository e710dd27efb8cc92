/*
 * Dialog click listener that, on any button, returns the stored code and result bundle through the
 * handler's activity with sendResult and then finishes that activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;

final class ErrorResultFinishListener
    implements DialogInterface.OnClickListener
{
    private FailedOrderHandler handler;
    /**
     * Set to -1 when the failed-order response has no numeric retcode.
     */
    private int retCode;
    private Bundle result;

    ErrorResultFinishListener(FailedOrderHandler handler, int retCode, Bundle result)
    {
        this.handler = handler;
        this.retCode = retCode;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.handler.activity.sendResult(this.retCode, this.result);
        this.handler.activity.finish();
    }
}
