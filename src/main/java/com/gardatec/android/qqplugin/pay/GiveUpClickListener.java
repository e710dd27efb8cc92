/*
 * Handles the give-up confirmation: it records a "go" action, may deliver a cancel result to the
 * caller, then sets RESULT_CANCELED, reports the give-up status and finishes the activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

final class GiveUpClickListener implements DialogInterface.OnClickListener{
	private RealNameActivity activity;
	
    GiveUpClickListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
            activity.reportAction("go");
            // A -1 result with no extras goes out when cancel is forced, or in pay mode 1 when
            // cancelling is allowed and nothing is submitted or locked; the activity finishes in
            // every case.
            if (activity.forceCancel || (activity.payMode == 1 && !activity.noCancel
                    && !activity.isSubmitted && !activity.isLocked)) {
                activity.finishWithResult(-1, (Bundle) null);
            }
            activity.setResult(Activity.RESULT_CANCELED);
            activity.reportStatus("用户放弃");
            activity.finish();
        }
   }
