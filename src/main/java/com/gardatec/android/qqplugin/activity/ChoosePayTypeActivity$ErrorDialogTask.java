/*
 * Wraps a deferred call to PayHelper.showErrorDialog as a Runnable. It captures the tag, code and
 * JSON result when constructed, but reads the activity's mContext and mEnterType only when run
 * executes.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

class ChoosePayTypeActivity$ErrorDialogTask implements Runnable {
    private final String tag;
    final ChoosePayTypeActivity activity;
    private final int code;
    private final JSONObject result;

    ChoosePayTypeActivity$ErrorDialogTask(ChoosePayTypeActivity choosePayTypeActivity, String tag, int code, JSONObject result) {
        this.activity = choosePayTypeActivity;
        this.tag = tag;
        this.code = code;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public void run() {
        PayHelper.showErrorDialog(this.activity.mContext, this.tag, this.code, this.result, this.activity.mEnterType);
    }
}
