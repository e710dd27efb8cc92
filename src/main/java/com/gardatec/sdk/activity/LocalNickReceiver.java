/*
 * Result receiver that stores a locally obtained nickname into the shared result JSON under
 * "recv_name". A null bundle or a blank nick falls back to defaultName.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.json.JSONObject;

import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;

final class LocalNickReceiver extends ResultReceiver {

    protected void onReceiveResult(int resultCode, Bundle bundle) {
        super.onReceiveResult(resultCode, bundle);
        String s;
        if (bundle == null)
            s = "";
        else
            s = bundle.getString("user_nick");
        if (DisplayUtil.isBlank(s))
            s = defaultName;
        SdkLog.logDebug((new StringBuilder()).append("\u83B7\u53D6\u624BQ\u672C\u5730\u6635\u79F01\uFF1A").append(s).toString());
        try {
            // The creator must set result and defaultName before a result arrives. A failing put
            // is swallowed.
            result.put("recv_name", s);
        }
        catch (Exception exception) { }
    }

    String defaultName;
    JSONObject result;

    protected LocalNickReceiver() {
        // With a null handler, onReceiveResult runs on whichever thread sends the result.
        super((Handler) null);
    }
}
