/*
 * View click handler that records "creditpay.errorlead.cancel" through access$2400 and closes the
 * activity's errorDialog. When payMode is 0, it also makes the credential panel visible, and shows
 * otherPanel only for cardType "2".
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class ErrorLeadCancelListener
        implements View.OnClickListener {
    private PayResponseHandler host;

    ErrorLeadCancelListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        PayActivity.access$2400(this.host.activity, "creditpay.errorlead.cancel");
        // errorDialog is cleared only if it was showing; a hidden dialog keeps its reference.
        if ((this.host.activity.errorDialog != null) && (this.host.activity.errorDialog.isShowing())) {
            this.host.activity.errorDialog.dismiss();
            this.host.activity.errorDialog = null;
        }
        if (this.host.activity.payMode == 0) {
            this.host.activity.credentialPanel.setVisibility(View.VISIBLE);
            if (this.host.activity.cardType.equals("2")) {
                this.host.activity.otherPanel.setVisibility(View.VISIBLE);
                return;
            }
            this.host.activity.otherPanel.setVisibility(View.GONE);
        }
    }
}
