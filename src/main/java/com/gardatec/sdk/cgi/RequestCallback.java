package com.gardatec.sdk.cgi;

import com.gardatec.sdk.util.SdkLog;

import java.util.Map;

import unnamed.ParamsCallback;

/**
 * Receives the pskey lookup result, then builds and sends the URL. pskey stays empty unless code
 * is 0 and at least one value came back.
 */
final class RequestCallback implements ParamsCallback {

    final RequestTask task;
    final Map queryInfo;
    final String seq;
    final String skey;
    final String skeyType;

    RequestCallback(RequestTask requestTask, Map queryInfo, String seq, String skey, String skeyType) {
        this.task = requestTask;
        this.queryInfo = queryInfo;
        this.seq = seq;
        this.skey = skey;
        this.skeyType = skeyType;
    }

    @Override
    public void ansyBack(int code, String... p) {
        String pskey = "";

        if (code == 0 && p != null && p.length > 0) {
            pskey = p[0];
        }
        // All parameters go into the URL itself, so the Bundle passed on is null.
        String data = PayRequest.buildUrl(
                task.requestInfo.context, task.requestInfo.baseUrl, queryInfo,
                task.requestInfo.uin, task.requestInfo.encrypted, pskey);

        SdkLog.logInfo("encrypt url = " + task.requestInfo.baseUrl);
        task.sendRequest(task.requestInfo.context,
                null, task.requestInfo.encrypted,
                Integer.parseInt(seq), data, task.requestInfo.tokenId,
                task.requestInfo.comeFrom, task.requestInfo.uin, skey,
                skeyType, task.owner.listener, task.requestInfo.baseUrl,task.requestInfo.reportSeq);
    }

}
