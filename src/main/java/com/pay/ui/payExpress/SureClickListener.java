package com.pay.ui.payExpress;

import com.pay.tool.APDataInterface;

import android.view.View;

import com.pay.tool.APDataReportManager;
import unnamed.PayChannelCodes;

final class SureClickListener implements android.view.View.OnClickListener {

    final APPayExpressActivity activity;

    SureClickListener(APPayExpressActivity activity) {
    	this.activity = activity;
    }

    public void onClick(View view) {
        int resultCode = APDataInterface.singleton().getSaveType();
        String id = PayChannelCodes.toChannelName(activity.subChannel);
        // The channel type name is stored as both the order id and the refund id before any coupon
        // dialog.
        APDataInterface.singleton().setPayExpress(id);
        APDataInterface.singleton().setAssignChannel(id);
        APDataReportManager.getInstance().insertData("sdk.payexpress.sure", resultCode);
        // The result code is passed as the channel code.
        activity.showCouponConfirm(resultCode, activity.subChannel, activity.subChannelIdName, new SurePayCallback(this));
    }
}
