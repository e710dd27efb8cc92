/*
 * ResultReceiver for one nickname lookup. It keeps the uin and target TextView and posts a
 * NickNameUpdateRunnable to the host's handler, so the TextView update runs on that handler's
 * thread whatever the result code.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.widget.TextView;

final class NickNameResultReceiver extends ResultReceiver {

    final String uin;
    final RedPackDetailView host;
    final TextView nickView;

    NickNameResultReceiver(RedPackDetailView redPackDetailView, Handler handler, String s, TextView textView) {
        super(handler);
        host = redPackDetailView;
        uin = s;
        nickView = textView;
    }

    protected void onReceiveResult(int resultCode, Bundle bundle) {
        super.onReceiveResult(resultCode, bundle);
        host.handler.post(new NickNameUpdateRunnable(this, bundle));
    }

}
