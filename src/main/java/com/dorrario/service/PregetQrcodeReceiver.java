package com.dorrario.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.utils.DorraRioUtils;

/**
 * The answer of the pre-get QR code request (PayInvokerId 23), as QWallPreloadReceiver$PregetQrcodeResult handles
 * it: a success (0) is reported as the pay code preload.
 */
public class PregetQrcodeReceiver extends ResultReceiver {
    final DorraRioPluginService service;

    public PregetQrcodeReceiver(DorraRioPluginService service, Handler handler) {
        super(handler);
        this.service = service;
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 0) {
            DorraRioUtils.reportClickEvent("", "wallet", "fukuanma.yula", 0, 0, "", "", "", "");
        }
    }
}
