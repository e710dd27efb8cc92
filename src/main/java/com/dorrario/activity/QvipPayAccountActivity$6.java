/*
 * Receives the result of a pay-info request. A non-zero code goes to the activity's error path
 * with the retmsg text. A zero code parses retmsg as JSON into a TenPayInfo and copies its
 * password-manager flag onto the activity. It then reports success. Both paths report to
 * loadTenpayCallBack through the activity's UI-thread helpers.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.data.TenPayInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;

import org.json.JSONObject;

class QvipPayAccountActivity$6 extends ResultReceiver {
    final QvipPayAccountActivity this$0;

    QvipPayAccountActivity$6(QvipPayAccountActivity this$0, Handler handler) {
        super(handler);
        this.this$0 = this$0;
    }

    @Override
    protected void onReceiveResult(int resCode, Bundle data) {
        String str = null;
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGPvz8sSJWApUFb8osawAEIoXOYuNYurr34tYl3gd0GLk64C3FgPr5ZNsq7oW8LBtedvVUiChSze6tFlJXy6VF/3ccwsfZYI3q");
        super.onReceiveResult(resCode, data);
        // Codes 99999 and 99998 are dropped here, and neither callback fires for them.
        if (resCode != 99999 && resCode != 99998) {
            // A null bundle leaves str null, and that null still reaches the error callback for a
            // non-zero code.
            if (data != null) {
                str = data.getString("retmsg");
            }
            if (resCode != 0) {
                this.this$0.handlerErrorCallbackInUiThread(this.this$0.loadTenpayCallBack, resCode, str);
                return;
            }
            try {
                // With code 0 but no retmsg, nothing is reported, so the callback gets neither
                // success nor error.
                if (str != null) {
                    TenPayInfo info = TenPayInfo.parseTenPayFromJSON(new JSONObject(str));
                    this.this$0.mIsPasswordManager = info.isPswManager();
                    this.this$0.handlerSuccessCallbackInUiThread(this.this$0.loadTenpayCallBack, info);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure is reported with code -1 and the exception's message.
                this.this$0.handlerErrorCallbackInUiThread(this.this$0.loadTenpayCallBack, -1, e.getMessage());
            }
        }
    }
}
