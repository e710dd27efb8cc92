/*
 * Handles the tap that leaves the express-pay screen for the full channel list. It logs the change
 * with the activity's pay mode, overwrites the stored express channel, and opens the channel
 * activity flagged as coming from express pay.
 */
package com.pay.ui.payExpress;

import com.pay.tool.APDataInterface;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.common.APUICommonMethod;

import com.pay.tool.APDataReportManager;

final class ChangeChannelClickListener implements android.view.View.OnClickListener {
	
	final APPayExpressActivity activity;

	ChangeChannelClickListener(APPayExpressActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		System.out.println("change channel come in");
		APDataReportManager.getInstance().insertData("sdk.payexpress.change", activity.payMode);
		APDataInterface.singleton().setPayExpress("");
		Bundle bundle = new Bundle();
		// This flag is the only extra the channel activity receives.
		bundle.putBoolean("isPayExpress", true);
		Intent i = new Intent(activity, APChannelActivity.class);
		i.putExtras(bundle);
		// The activity is started for a result under request code 1001, and the express activity's
		// result handling must match that code.
		APUICommonMethod.startActivityForResultSafely(activity, i, 1001);
	}
}
