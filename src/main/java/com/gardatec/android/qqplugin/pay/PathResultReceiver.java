/*
 * Stores the "path" string sent with result code 0 into PayActivity.pathResult; every other code
 * is ignored.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.os.ResultReceiver;

final class PathResultReceiver extends ResultReceiver {
    private PayActivity activity;

    PathResultReceiver(PayActivity payActivity) {
        // No Handler is given, so onReceiveResult runs on whatever thread delivers the send.
        super(null);
        this.activity = payActivity;
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle bundle) {
        super.onReceiveResult(resultCode, bundle);
        switch (resultCode) {
            case 0:
                this.activity.pathResult = bundle.getString("path");
                return;
            default:
                return;
        }
    }
}
