package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.content.DialogInterface;

final class BillAgainClickListener implements DialogInterface.OnClickListener {
    private Context context;

    BillAgainClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PayHelper.sendResultBroadcast(this.context, -3, "tenpay_bill_send_again");
    }
}
