package com.gardatec.sdk.activity;

import android.view.View;

import com.dorrario.R;

import unnamed.DialogUtils;

final class PaySmsWhyClickListener
    implements android.view.View.OnClickListener
{

    final PayActivity activity;

    PaySmsWhyClickListener(PayActivity owner)
    {
        super();
        activity = owner;
    }

    @Override
    public void onClick(View view)
    {
        // Shows an explanatory confirm dialog whose confirm listener is empty; the click is
        // reported after the dialog is created.
        DialogUtils.createConfirmDialog(activity.context, 230, null, activity.getString(R.string.sms_why_message), activity.getString(R.string.sms_why_confirm), null, null, new SmsWhyDialogListener(this));
        activity.reportClick("smallpay.sms.why");
    }
}
