/*
 * Runnable posted by BasePayActivity2.postCallback. It shows a request's error through
 * PayHelper.showErrorDialog on the handler's thread, using the screen's errorStyle and the class
 * name, code and answer captured at posting time.
 */
package com.gardatec.android.qqplugin.pay;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.request.PayHelper;

final class PostCallbackTask implements Runnable {
    private BasePayActivity2 activity;
    private String classname;
    private int retCode;
    private JSONObject retmsg;

    PostCallbackTask(BasePayActivity2 activity, String classname, int retCode, JSONObject retmsg) {
        this.activity = activity;
        this.classname = classname;
        this.retCode = retCode;
        this.retmsg = retmsg;
    }

    public final void run() {
        PayHelper.showErrorDialog(activity.activity, classname, retCode, retmsg,
                activity.errorStyle);
    }
}
