/*
 * Handles the result of a bind-card flow on the handler's thread. A cancelled result hides the
 * bind-card text, and a non-OK result may open a web page. Every code is then passed to the
 * activity's upload handling and reported as a "bindNewCard" event.
 */
package com.dorrario.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import com.dorrario.utils.DorraRioUtils;
import com.dorrario.utils.ReportUtils;

class BindCardReceiver extends ResultReceiver
{
    final QvipPayWalletActivity activity;

    BindCardReceiver(QvipPayWalletActivity activity, Handler handler)
    {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData)
    {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode != Activity.RESULT_OK)
        {
            if (resultCode == Activity.RESULT_CANCELED)
            {
                activity.bindCardText.setVisibility(View.GONE);
            }
            // A non-OK result opens the bind-card URL in a web view only when the real-application
            // data has type 2 and a URL. The result code is appended to that URL first.
            if (activity.realApplication != null && activity.realApplication.bindBankCard.type == 2
                    && activity.realApplication.bindBankCard.URL != null)
            {
                String url = QvipPayWalletActivity.appendResultCodeOf(activity, activity.realApplication.bindBankCard.URL, resultCode);
                DorraRioUtils.gotoWebViewFromURL(activity, url);
            }
        }
        activity.handleUploadData(resultCode, resultData);
        ReportUtils.reportEvent("wallet-sdk", "bindNewCard", 0, resultCode, null);
    }
}
