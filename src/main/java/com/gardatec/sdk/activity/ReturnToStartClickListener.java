package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class ReturnToStartClickListener implements DialogInterface.OnClickListener {

    private final QrcodePayActivity activity;

    ReturnToStartClickListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clicking returns the activity to its start state.
        activity.returnToStart();
    }
}
