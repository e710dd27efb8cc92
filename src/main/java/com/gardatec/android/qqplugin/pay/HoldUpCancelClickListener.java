/*
 * Cancel button of the hold-up dialog that PayResultHandler shows for retcode 66202015. It
 * dismisses the dialog and sends a "pay.hold-up.cancel" report built from the activity's uin,
 * order, bill, amount, extra info and page fields.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class HoldUpCancelClickListener implements DialogInterface.OnClickListener
{
	private PayResultHandler payHandler;
    HoldUpCancelClickListener(PayResultHandler payHandler) {
        this.payHandler = payHandler;
    }

	@Override
	public void onClick(DialogInterface dialogInterface, int which)
    {
		dialogInterface.dismiss();
		TenpayReporter.buildReport(payHandler.activity.uin, payHandler.activity.getPayType(), "pay.hold-up.cancel", 
        		payHandler.activity.orderId, payHandler.activity.billNo, String.valueOf(payHandler.activity.payAmount), 
        		payHandler.activity.extraInfo, payHandler.activity.reportPage, payHandler.activity.resultReceiver);
    }
}
