/*
 * Receives the result code of a bind-new-card flow and reacts on the owning wallet activity. It
 * hides the bind hint on code 0, may open a web page for codes other than -1, then always passes
 * the result to the activity's upload handling and reports it.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import com.dorrario.utils.DorraRioUtils;
import com.dorrario.utils.ReportUtils;

class BindCardResultReceiver extends ResultReceiver {

    final QvipPayWalletActivity activity;

    BindCardResultReceiver(QvipPayWalletActivity paramQvipPayWalletActivity,
            Handler paramHandler) {
        super(paramHandler);
        activity = paramQvipPayWalletActivity;
    }

    @Override
    protected void onReceiveResult(int paramInt, Bundle paramBundle) {
        super.onReceiveResult(paramInt, paramBundle);
        // Code -1 skips both the hint change and the web redirect, but the upload handling and the
        // report below still run for it.
        if (paramInt != -1)
        {
            if (paramInt == 0)
                activity.bindHintText.setVisibility(View.GONE);
            // A web page opens only for a type-2 bind setting that has a URL; a null at any step
            // of this chain skips it.
            if ((activity.realApplication != null)
                    && (activity.realApplication.bindBankCard != null)
                    && (activity.realApplication.bindBankCard.type == 2)
                    && (activity.realApplication.bindBankCard.URL != null)) {
                String str = QvipPayWalletActivity.accessAppendResultCode(activity,
                        activity.realApplication.bindBankCard.URL, paramInt);
                DorraRioUtils.gotoWebViewFromURL(activity, str);
            }
        }
        activity.handleUploadData(paramInt, paramBundle);
        ReportUtils.report("wallet-sdk", "bindNewCard", 0L, paramInt, null);
    }
}
