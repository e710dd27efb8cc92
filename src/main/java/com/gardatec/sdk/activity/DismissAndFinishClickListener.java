package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class DismissAndFinishClickListener implements DialogInterface.OnClickListener {

    private final QrcodePayActivity activity;

    DismissAndFinishClickListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing before finish keeps the dialog window from outliving the activity.
        dialog.dismiss();
        activity.finish();
    }
}
