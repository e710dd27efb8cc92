/*
 * Button handler for the pay-step (step 2) retry dialog. In pay mode 1 with cancelling allowed, it
 * delivers a -1 result carrying time_out=1. It then finishes the activity in every case.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;

final class TimeOutClickListener implements DialogInterface.OnClickListener
{
    private PayResultHandler payHandler;
    TimeOutClickListener(PayResultHandler payHandler) {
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
