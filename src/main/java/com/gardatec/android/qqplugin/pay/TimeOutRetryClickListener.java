/*
 * Button handler for the verify-step (step 6) retry dialog, with the same behaviour as the
 * pay-step one. A -1 result carrying time_out=1 goes out only in pay mode 1 when cancelling is
 * allowed, and the activity finishes regardless.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;

final class TimeOutRetryClickListener implements DialogInterface.OnClickListener
{
    private PayResultHandler payHandler;
    TimeOutRetryClickListener(PayResultHandler payHandler) {
        this.payHandler = payHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
          Bundle extra = new Bundle();
          extra.putInt("time_out", 1);
          if(payHandler.activity.payMode == 1 && !payHandler.activity.noCancel)
          payHandler.activity.finishWithResult(-1, extra);
 
          payHandler.activity.finish();
    }
}
