/*
 * Opens the activity's adUrl through startQQBrowser when the attached view is clicked, and does
 * nothing while adUrl is null or empty.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.TextUtils;
import android.view.View;

class AdClickListener implements View.OnClickListener {

    final QrcodePayActivity activity;

    AdClickListener(QrcodePayActivity qrcodePayActivity) {
        activity = qrcodePayActivity;
    }

    @Override
    public void onClick(View view) {
        if ((activity.adUrl != null) && (!TextUtils.isEmpty(activity.adUrl))) {
            activity.startQQBrowser(activity.adUrl);
        }
    }
}
