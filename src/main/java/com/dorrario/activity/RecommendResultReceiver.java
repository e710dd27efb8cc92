/*
 * Turns each result bundle from the wallet plugin into a response object and, for a RecommendResp,
 * passes its pay application and whether its result code equals 2 to the held activity; calls
 * arriving after releaseActivity are dropped.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import cooperation.qwallet.plugin.ipc.resp.BaseResp;
import cooperation.qwallet.plugin.ipc.resp.RecommendResp;

 class RecommendResultReceiver extends ResultReceiver {
    QvipPayWalletActivity activity;
    public RecommendResultReceiver(QvipPayWalletActivity activity,Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        BaseResp resp= BaseResp.fromBundle(resultData);
        // Null conversions and other response types are ignored without notice.
        if (resp!=null&&resp instanceof RecommendResp){
            RecommendResp rsp = (RecommendResp) resp;
            if (activity!=null){
                activity.onRecommendResult(rsp.payApplication, rsp.resultCode == 2);
            }
        }
    }

    public void releaseActivity(){
        activity = null;//not a weak reference, must be released
    }
}
