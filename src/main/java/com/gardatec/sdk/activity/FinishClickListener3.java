package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class FinishClickListener3 implements DialogInterface.OnClickListener {

    private final QrcodePayActivity activity;

    FinishClickListener3(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing before finish keeps the dialog window from outliving the activity.
        dialog.dismiss();
        activity.finish();
    }
}
