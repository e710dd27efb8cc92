/*
 * Handles a dialog button press by reporting a "forgot.resetpwd.reset" event with the current
 * payment details, then opening ResetPassActivity. The activity receives three string extras
 * copied from PaySuccessActivity's own launching intent, and its result comes back under request
 * code 100.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.DelayMonitorReporter;

class PaySuccessActivity$1 implements DialogInterface.OnClickListener {

    final PaySuccessActivity activity;

            PaySuccessActivity$1(PaySuccessActivity activity) {

                this.activity = activity;
            }

            public void onClick(DialogInterface dialog, int which) {
                DelayMonitorReporter.report(((PaySuccessActivity) activity).mUin, activity.mProcessFlag,
                        "forgot.resetpwd.reset", activity.mPayTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo);
                Intent it = new Intent(activity, ResetPassActivity.class);

                Intent callerIt = activity.getIntent();

                // getStringExtra returns null for a missing key, and that null is passed on
                // unchanged.
                it.putExtra("data", callerIt.getStringExtra("data"));
                it.putExtra("bink_data", callerIt.getStringExtra("bink_data"));
                it.putExtra("yzm", callerIt.getStringExtra("yzm"));

                activity.startActivityForResult(it, 100);
            }
        }
