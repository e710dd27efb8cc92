/*
 * Handles the result code of a bank-card binding flow on the given handler. Code 0 marks the
 * activity's result as a successful bind and refreshes its card list. For a type-2 bound card with
 * a URL, it then opens that URL with the code appended.
 */
package com.dorrario.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import unnamed.WalletHelper;

class BindResultReceiver extends ResultReceiver {
    /**
     * This is the activity whose result, card list and bindBankCard this receiver reads and
     * updates.
     */
    final QvipPayBankListActivity activity;

    BindResultReceiver(QvipPayBankListActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        switch (resultCode) {
            // These three codes end handling without touching the activity.
            case -1:
            case 99998:
            case 99999:
                break;
            case 0:
                Intent bindResult = new Intent();
                bindResult.putExtra("bindResult", true);
                // -1 is Activity.RESULT_OK, so the caller receives a true bindResult extra.
                this.activity.setResult(-1, bindResult);
                this.activity.queryBankCards();
            // Case 0 has no break, so it also reaches this URL check. A code such as 5 skips the
            // refresh but still opens the URL if one is set.
            default:
                if (this.activity.bindBankCard != null && this.activity.bindBankCard.type == 2 && !TextUtils.isEmpty(this.activity.bindBankCard.URL)) {
                    String url = QvipPayAccountActivity.appendResultCode(this.activity.bindBankCard.URL, resultCode);
                    WalletHelper.openUrl(this.activity, url);
                }
        }

    }
}
