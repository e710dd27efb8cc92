/*
 * Handles the result of the bind-card flow. Code 0 hides the bind tip, and any code other than -1
 * may open a follow-up URL. Every result, -1 included, then goes to onUploadData.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

class TenpayResultCallback extends ResultReceiver {

    final QvipPayWalletActivity activity;
    TenpayResultCallback(QvipPayWalletActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode != -1) {
            if (resultCode == 0) {
                QvipPayWalletActivity.getBindTipText(this.activity).setVisibility(View.GONE);
            }
            // The URL opens only when realApplication exists and its bindBankCard has type 2 and a
            // non-null URL. The result code is appended to the URL before it opens.
            if (!(this.activity.realApplication == null || this.activity.realApplication.bindBankCard.type != 2 || this.activity.realApplication.bindBankCard.URL == null)) {
                String finalUrl = QvipPayWalletActivity.appendResultCodeFor(this.activity, this.activity.realApplication.bindBankCard.URL, resultCode);
                QvipPayWalletActivity.openUrlFor(this.activity, finalUrl);
            }
        }
        this.activity.onUploadData(resultCode, resultData);
    }

}
