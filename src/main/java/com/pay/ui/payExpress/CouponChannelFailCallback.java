/*
 * Reacts to the buttons of a coupon-channel-failure dialog, logging each answer with the current
 * amount from ReportParams. Confirming also pays through the stored channel and sub-channel,
 * passing along the caller's callback. Cancelling and the back key log the same cancel event and
 * do nothing more.
 */
package com.pay.ui.payExpress;

import unnamed.ResultCallback;

import unnamed.DialogCallback;
import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;
import unnamed.PayChannelCodes;

final class CouponChannelFailCallback implements DialogCallback {

	final APPayExpressActivity activity;
	/**
	 * Numeric channel code, turned into a name with PayChannelCodes only when the user confirms.
	 */
	final int channel;
	final ResultCallback callback;
	final String subChannelName;
	
    CouponChannelFailCallback(APPayExpressActivity activity, int channel, String subChannelName, ResultCallback callback) {
    	this.activity = activity;
    	this.channel = channel;
    	this.subChannelName = subChannelName;
    	this.callback = callback;
    }
    
	public void onCancelCallback() {
        APDataReportManager.getInstance().insertData("sdk.couponchannelfail.cancel", ReportParams.getInstance().getAmount());
	}

	public void onSureCallback() {
        APDataReportManager.getInstance().insertData("sdk.couponchannelfail.confirm", ReportParams.getInstance().getAmount());
    	APPayExpressActivity.doPay(activity, PayChannelCodes.toChannelName(channel), subChannelName, callback);
	}

	public void onFailCallback() {
	}

	public void onKeybackCallback() {
        APDataReportManager.getInstance().insertData("sdk.couponchannelfail.cancel", ReportParams.getInstance().getAmount());
	}
}
