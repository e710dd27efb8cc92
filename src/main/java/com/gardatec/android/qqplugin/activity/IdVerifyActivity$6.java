/*
 * Dialog button handler that abandons verification: it reports an "abandon.identify.go" event,
 * calls access$500 with -1 and an empty string, and closes the activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.PayReporter;

class IdVerifyActivity$6
        implements DialogInterface.OnClickListener
{
    final IdVerifyActivity activity;

    IdVerifyActivity$6(IdVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayReporter.report(activity.mUin, activity.getProcessType(), "abandon.identify.go", "", "", activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);

        IdVerifyActivity.access$500(activity, -1, "");
        // finish comes last, so the report and the -1 call both run first.
        activity.finish();
    }
}
