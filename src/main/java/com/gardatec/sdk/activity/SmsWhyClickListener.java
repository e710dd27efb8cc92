/*
 * On tap, shows a confirm dialog with the sms_why_content text and sms_why_ok button, using a
 * do-nothing listener for the button, and reports the smallpay.sms.why event.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.dorrario.qres.R$string;

import unnamed.DialogUtils;

final class SmsWhyClickListener implements View.OnClickListener {
    final BusinessPayActivity activity;

    SmsWhyClickListener(BusinessPayActivity businessPayActivity) {
        this.activity = businessPayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogUtils.createConfirmDialog(this.activity.context, 230, null, this.activity.getString(R$string.sms_why_content), this.activity.getString(R$string.sms_why_ok), null, null, new DialogNoOpListener(this));
        // The event is reported after the dialog call returns, so each tap yields one dialog and
        // one report.
        this.activity.reportEvent("smallpay.sms.why");
    }
}
