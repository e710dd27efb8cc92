package com.dorrario.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.utils.DorraRioUtils;

import cooperation.qwallet.plugin.ipc.CorpReq;

class QWallPreloadReceiver$2 extends ResultReceiver {
    final QWallPreloadReceiver outer;

    QWallPreloadReceiver$2(QWallPreloadReceiver qWallPreloadReceiver, Handler handler) {
        super(handler);
        this.outer = qWallPreloadReceiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode != 99999 && resultCode != 99998) {
            CorpReq corpReq = new CorpReq();
            CorpReq.corpReqType = 4;
            corpReq.data = resultData;
            DorraRioUtils.sendToMQQ(corpReq);
            this.outer.resetReportSeq();
        }
    }
}
