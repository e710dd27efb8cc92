/*
 * Relays a corp lookup reply into a follow-up request. When the result bundle holds a CorpResp, it
 * builds a CorpReq of type 1 from the face type, sub type and uin captured at construction. It
 * then sends that request through DisplayUtil, with the caller's receiver attached.
 */
package com.dorrario.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import cooperation.qwallet.plugin.ipc.BaseResp;
import cooperation.qwallet.plugin.ipc.CorpReq;
import cooperation.qwallet.plugin.ipc.CorpResp;

import unnamed.DisplayUtil;

class CorpRespReceiver extends ResultReceiver {
    int faceType;
    CorpRequestHandler host;

    ResultReceiver out;
    int subType;
    String uin;

    CorpRespReceiver(CorpRequestHandler handlerHost, Handler handler, int faceType, ResultReceiver out, int subType,
        String uin) {
        super(handler);
        this.host = handlerHost;
        this.faceType = faceType;
        this.out = out;
        this.subType = subType;
        this.uin = uin;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        CorpResp corpResp;
        CorpReq corpReq;
        // A missing response or one of another type is dropped here, so out gets nothing from this
        // receiver in that case.
        Object corpObject = BaseResp.getResp(resultData);
        if (corpObject != null) {
            if (corpObject instanceof CorpResp) {
                corpResp = (CorpResp) corpObject;
                corpReq = new CorpReq();
                corpReq.corpReqType = 1;
                // friends always get face type 1
                if (corpResp.isFriend) {
                    corpReq.faceType = 1;
                } else {
                    corpReq.faceType = this.faceType;
                }
                // The outer receiver is passed on instead of this one, so the reply to the
                // follow-up request goes to out without coming back through this relay.
                corpReq.fromReceiver = this.out;
                corpReq.subType = this.subType;
                corpReq.uin = this.uin;
                DisplayUtil.sendCorpReq(corpReq);
            }
        }
    }
}
