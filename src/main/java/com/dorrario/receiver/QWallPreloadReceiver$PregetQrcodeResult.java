/*
 * Receives an asynchronous result on the supplied handler and, only when the result code is zero,
 * reports a single wallet click event through DorraRioUtils.
 */
package com.dorrario.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.utils.DorraRioUtils;

class QWallPreloadReceiver$PregetQrcodeResult extends ResultReceiver {
    final QWallPreloadReceiver outer;

    QWallPreloadReceiver$PregetQrcodeResult(QWallPreloadReceiver qWallPreloadReceiver, Handler handler) {
        super(handler);
        this.outer = qWallPreloadReceiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Any nonzero code is ignored, and resultData is never read, so only success produces a
        // report.
        if (resultCode == 0) {
            DorraRioUtils.reportClickEvent("", "wallet", "fukuanma.yula", 0, 0, "", "", "", "");
        }
    }
}
