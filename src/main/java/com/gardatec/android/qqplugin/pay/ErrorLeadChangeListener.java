/*
 * View click handler that dismisses errorDialog if it is showing, leaving the field set. It
 * records "creditpay.errorlead.change" through access$2400, then calls refreshPage(false, false)
 * on the host activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class ErrorLeadChangeListener
        implements View.OnClickListener {
    private PayResponseHandler host;

    ErrorLeadChangeListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        if ((this.host.activity.errorDialog != null) && (this.host.activity.errorDialog.isShowing())) {
            this.host.activity.errorDialog.dismiss();
        }
        PayActivity.access$2400(this.host.activity, "creditpay.errorlead.change");
        this.host.activity.refreshPage(false, false);
    }
}
