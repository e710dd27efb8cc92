/*
 * Hands each received result code and bundle, unchanged, to the activity's onUploadData; the
 * activity reference is final and is never cleared.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class UploadResultReceiver extends ResultReceiver {
    final  QvipPayWalletActivity activity;

    UploadResultReceiver(QvipPayWalletActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        this.activity.onUploadData(resultCode,resultData);
    }
}
