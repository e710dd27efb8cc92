/*
 * Starts QQTransferActivity from the activity with a plain explicit Intent on any click; the
 * clicked view is not read and no extras are passed.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.view.View;

class TransferClickListener implements View.OnClickListener {

    final QrcodePayActivity activity;

    TransferClickListener(QrcodePayActivity qrcodePayActivity) {
        activity = qrcodePayActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, QQTransferActivity.class);
        activity.startActivity(intent);
    }
}
