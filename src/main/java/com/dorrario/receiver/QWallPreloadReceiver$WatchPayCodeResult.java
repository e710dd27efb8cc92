/*
 * Forwards a wallet result to MQQ as a type-4 CorpReq carrying the result bundle, then resets the
 * outer receiver's report sequence, except for the two excluded result codes.
 */
package com.dorrario.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.utils.DorraRioUtils;

import cooperation.qwallet.plugin.ipc.CorpReq;

class QWallPreloadReceiver$WatchPayCodeResult extends ResultReceiver {
    final QWallPreloadReceiver outer;

    QWallPreloadReceiver$WatchPayCodeResult(QWallPreloadReceiver qWallPreloadReceiver, Handler handler) {
        super(handler);
        this.outer = qWallPreloadReceiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Results coded 99999 or 99998 are dropped entirely: nothing is sent and the sequence is
        // not reset.
        if (resultCode != 99999 && resultCode != 99998) {
            CorpReq corpReq = new CorpReq();
            // corpReqType is written through the class name, so it is a static field shared by
            // every CorpReq, not per-request state.
            CorpReq.corpReqType = 4;
            corpReq.data = resultData;
            DorraRioUtils.sendToMQQ(corpReq);
            // The reset runs only after a request has been sent.
            this.outer.resetReportSeq();
        }
    }
}
