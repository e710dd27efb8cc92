package com.gardatec.sdk.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.sdk.util.StatReporter;

final class SuccessResultOnDismissListener implements DialogInterface.OnDismissListener {
    final BindBankActivity activity;

    SuccessResultOnDismissListener(BindBankActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismissal always finishes the activity. RESULT_OK is set only when hasResult is true;
     * otherwise the result is left as it was.
     */
    public void onDismiss(DialogInterface dialog) {
        if (activity.hasResult) {
            // Bind types 134 and 133 report their own success events, and 133 splits on pwdBind.
            // Other types report nothing.
            if (134 == activity.getBindType()) {
                StatReporter.reportBindResult(activity.appId, activity.uin, 134, "extra.registerbind.ok",
                        activity.tokenId, activity.pageId, activity.extraInfo1, activity.extraInfo2);
            } else if (133 == activity.getBindType()) {
                if (activity.pwdBind) {
                    StatReporter.reportBindResult(activity.appId, activity.uin, 133, "extra.pwdbind.ok",
                            activity.tokenId, activity.pageId, activity.extraInfo1, activity.extraInfo2);
                } else {
                    StatReporter.reportBindResult(activity.appId, activity.uin, 133, "extra.nopwdbind.ok",
                            activity.tokenId, activity.pageId, activity.extraInfo1, activity.extraInfo2);
                }
            }
            // RESULT_OK is returned without a data Intent.
            Intent data = null;
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }
}
