package com.gardatec.sdk.cgi;

import com.gardatec.sdk.net.CgiListener;

import org.json.JSONObject;

/**
 * Reports a parameter error as retcode -101 with a JSON string in retmsg. Nothing happens when the
 * listener is null.
 */
final class ParamErrorTask implements  Runnable {
    final CgiListener listener;
    final String requestUrl;

    ParamErrorTask(RequestTask requestTask, CgiListener listener, String requestUrl){
        this.listener = listener;
        this.requestUrl = requestUrl;
    }

    @Override
    public void run() {
        JSONObject retObj = new JSONObject();
        // 回包错误信息
        try {
            retObj.put("retcode", -101);
            retObj.put("retmsg", String.format("{\"err_msg\":\"%s\"}",
                    "request params error"));
        } catch (Exception e) {
        }

        if (null != listener) {
            listener.onError(requestUrl, retObj);
        }
    }
}
