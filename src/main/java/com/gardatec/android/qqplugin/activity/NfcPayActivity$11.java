/*
 * Click handler for a dialog button that records the fingerprint verification-pay cancel event,
 * then calls NfcPayActivity.access$800 with the activity and false.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.PayStatReporter;

class NfcPayActivity$11 implements DialogInterface.OnClickListener {
	final NfcPayActivity activity;

	NfcPayActivity$11(final NfcPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		PayStatReporter.reportEvent(activity.mUin, activity.getProcessType(), "fingerprint.vertification-pay.cancel", activity.mPayTokenId, activity.mTotalFee, activity.mPassFlag, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
		// The event is sent first, so it is logged before access$800 runs.
		NfcPayActivity.access$800(activity, false);
	}
}
