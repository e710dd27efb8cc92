/*
 * Reacts to a coupon dialog by logging the user's answer with the current amount. Confirming also
 * resets the shared CouponManager, redraws the activity, and then pays through the stored channel
 * and sub-channel with the caller's callback. Cancel and the back key log the same cancel event
 * and do nothing more.
 */
package com.pay.ui.payExpress;

import unnamed.ResultCallback;

import unnamed.CouponManager;
import unnamed.DialogCallback;
import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;
import unnamed.PayChannelCodes;

final class CouponExpectedCallback implements DialogCallback {

	final APPayExpressActivity activity;
	final int channel;
	final ResultCallback callback;
	final String subChannelName;
	
    CouponExpectedCallback(APPayExpressActivity activity, int channel, String subChannelName, ResultCallback callback) {
    	this.activity = activity;
    	this.channel = channel;
    	this.subChannelName = subChannelName;
    	this.callback = callback;
    }
    
	public void onCancelCallback() {
        APDataReportManager.getInstance().insertData("sdk.couponcallbackexpected.cancel", ReportParams.getInstance().getAmount());
	}

	public void onSureCallback() {
        APDataReportManager.getInstance().insertData("sdk.couponcallbackexpected.confirm", ReportParams.getInstance().getAmount());
        // The reset runs before refreshView, so the redrawn screen and the payment that follows
        // both see the manager after its reset.
        CouponManager.getInstance().reset();
    	activity.refreshView();
    	APPayExpressActivity.doPay(activity, PayChannelCodes.toChannelName(channel), subChannelName, callback);
	}

	public void onFailCallback() {
	}

	public void onKeybackCallback() {
        APDataReportManager.getInstance().insertData("sdk.couponcallbackexpected.cancel", ReportParams.getInstance().getAmount());
	}
}
