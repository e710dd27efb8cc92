package com.dorrario.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.utils.DorraRioUtils;

import cooperation.qwallet.plugin.ipc.CorpReq;

/**
 * The answer of the watch pay code request (PayInvokerId 15), as QWallPreloadReceiver$WatchPayCodeResult handles it:
 * any final answer (not the progress codes 99998 and 99999) goes to the host process as a corp
 * request of type 4 with the answer's data, and the service leaves the plug-in.
 */
public class WatchPayCodeReceiver extends ResultReceiver {
    final DorraRioPluginService service;

    public WatchPayCodeReceiver(DorraRioPluginService service, Handler handler) {
        super(handler);
        this.service = service;
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode != 99999 && resultCode != 99998) {
            CorpReq corpReq = new CorpReq();
            CorpReq.corpReqType = 4;
            corpReq.data = resultData;
            DorraRioUtils.sendToMQQ(corpReq);
            this.service.exitPlugin();
        }
    }
}
