/*
 * Reacts to the user's answer in a coupon dialog and reports each answer as an event tagged with
 * the current user state. On confirm, it clears the coupon, refreshes the activity, then pays
 * through the activity's doPay. The channel, sub-channel and result callback used for that payment
 * are the values captured when the listener was built. Cancel and back only report.
 */
package com.pay.ui.payExpress;

import com.pay.ui.channel.HttpAnsCallback;

import midas.pay.ChannelNames;
import midas.pay.ChannelRules;
import midas.pay.CouponDialogCallback;
import midas.pay.PayConfig;
import midas.pay.ReportManager;

final
class CouponExpectedListener
		implements CouponDialogCallback {
	/**
	 * These four values are stored at construction and passed to doPay on confirm. ChannelNames
	 * turns the numeric channel id into the channel name that doPay takes.
	 */
	final APPayExpressActivity activity;
	final int channelId;
	final String subChannelName;
	final HttpAnsCallback callback;

	CouponExpectedListener(APPayExpressActivity activity, int channelId,
                           String subChannelName, HttpAnsCallback callback) {
		this.activity = activity;
		this.channelId = channelId;
		this.subChannelName = subChannelName;
		this.callback = callback;
	}

	@Override
	public void onCancelCallback() {
		ReportManager.getInstance().reportEvent(
				"sdk.couponcallbackexpected.cancel",
				PayConfig.getInstance().getUserState());
	}

	@Override
	public void onSureCallback() {
		ReportManager.getInstance().reportEvent(
				"sdk.couponcallbackexpected.confirm",
				PayConfig.getInstance().getUserState());
		// Clears the coupon before refresh and doPay, so both run without it. doPay skips both
		// coupon gates.
		ChannelRules.getInstance().resetCoupon();
		activity.refresh();
		activity.doPay(ChannelNames.channelName(channelId),
				subChannelName, callback);
	}

	/**
	 * Back uses the same cancel event name as onCancelCallback, so reports cannot tell a back
	 * press from a cancel tap.
	 */
	@Override
	public void onKeybackCallback() {
		ReportManager.getInstance().reportEvent(
				"sdk.couponcallbackexpected.cancel",
				PayConfig.getInstance().getUserState());
	}

	@Override
	public void onFailCallback() {}
}
