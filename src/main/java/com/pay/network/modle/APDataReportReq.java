/*
 * Sends the stored statistics log records to the log_data endpoint, one POST per non-empty record.
 * It runs only when APDataInterface says reporting is on. The batch method reads records from
 * APDataReportManager and clears them after the loop. The single-record method sends just the
 * string it is given.
 */
package com.pay.network.modle;

import com.pay.http.APHttpReqPost;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

import java.util.ArrayList;

/**
 * 发送日志统计请求的封装接口
 */
public class APDataReportReq extends APHttpReqPost {
    public APDataReportReq() {
        super();
        String devUri = String.format("/v1/r/%s/log_data", APAppDataInterface.singleton().getOfferid());
        String sandboxUri = String.format("/v1/r/%s/log_data", APAppDataInterface.singleton().getOfferid());
        // Only the release path differs from the other two.
        String releaseUri = String.format("/v1/800/%s/log_data", APAppDataInterface.singleton().getOfferid());
        setUrl(devUri, sandboxUri, releaseUri);
    }

    public void startService() {
        boolean started = false;
        if (APDataInterface.singleton().getIsSendReport()) {
            ArrayList<String> arrlyData = new ArrayList<String>();
            // getLogRecord fills the list and returns the count the loop uses.
            int count = APDataReportManager.getInstance().getLogRecord(arrlyData);
            for (int i = 0; i < count; i++) {
                String data = arrlyData.get(i);
                if (!data.equals("")) {
                    // Cleared per record so each request carries exactly one record, placed as a
                    // key with an empty value.
                    httpParam.reqParam.clear();
                    httpParam.reqParam.put(data, "");
                    startRequest();
                    started = true;
                }
            }
            // Runs after the loop even if every record was empty.
            APDataReportManager.getInstance().clearData();
        }

        // With nothing sent (reporting off or no records), the observer still hears an end, a
        // stop, as its callers tidy up on it.
        if (!started) {
            stopRequest();
        }
    }

    /**
     * Unlike the batch method, it calls no stopRequest when it sends nothing.
     */
    public void startService(String data) {
        if (APDataInterface.singleton().getIsSendReport()) {
            if (!data.equals("")) {
                httpParam.reqParam.clear();
                httpParam.reqParam.put(data, "");
                startRequest();
            }
        }
    }
}
