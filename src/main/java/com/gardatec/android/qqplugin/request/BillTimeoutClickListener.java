package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.content.DialogInterface;

final class BillTimeoutClickListener implements DialogInterface.OnClickListener {
    private Context context;

    BillTimeoutClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PayHelper.sendResultBroadcast(this.context, -2, "tenpay_bill_timeout");
    }
}
