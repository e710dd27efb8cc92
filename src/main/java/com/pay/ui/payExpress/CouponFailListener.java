/*
 * Reacts to the user's answer in a coupon dialog and reports each answer, tagged with the current
 * user state. On confirm, it pays at once through the activity's doPay, using the channel,
 * sub-channel and result callback given at construction. Cancel and back only report.
 */
package com.pay.ui.payExpress;

import com.pay.ui.channel.HttpAnsCallback;

import midas.pay.ChannelNames;
import midas.pay.CouponDialogCallback;
import midas.pay.PayConfig;
import midas.pay.ReportManager;

final
class CouponFailListener
		implements CouponDialogCallback {
	/**
	 * Stored once and passed to doPay on confirm. The numeric channel id becomes a channel name
	 * through ChannelNames.
	 */
	final APPayExpressActivity activity;
	final int channelId;
	final String subChannelName;
	final HttpAnsCallback callback;

	CouponFailListener(APPayExpressActivity activity, int channelId,
                       String subChannelName, HttpAnsCallback callback) {
		this.activity = activity;
		this.channelId = channelId;
		this.subChannelName = subChannelName;
		this.callback = callback;
	}

	@Override
	public void onCancelCallback() {
		ReportManager.getInstance().reportEvent(
				"sdk.couponchannelfail.cancel",
				PayConfig.getInstance().getUserState());
	}

	@Override
	public void onSureCallback() {
		// This path calls no activity.refresh() either, so doPay runs on the activity's state as
		// it was when the dialog opened.
		ReportManager.getInstance()
				.reportEvent("sdk.couponchannelfail.confirm",
						PayConfig.getInstance().getUserState());
		// Unlike the pending-coupon case, the coupon is not reset here. Paying goes straight to
		// doPay, past both coupon gates.
		activity.doPay(ChannelNames.channelName(channelId),
				this.subChannelName, callback);
	}

	/**
	 * Back is reported under the same cancel event name as the cancel button.
	 */
	@Override
	public void onKeybackCallback() {
		ReportManager.getInstance().reportEvent(
				"sdk.couponchannelfail.cancel",
				PayConfig.getInstance().getUserState());
	}

	@Override
	public void onFailCallback() {}
}
