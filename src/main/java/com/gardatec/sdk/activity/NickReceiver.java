/*
 * Result receiver that relays a nickname from an IPC result bundle to the confirm activity's
 * handler, which builds the title from it.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.TextUtils;

/**
 * Forwards the nickname under "_dorrario_ipc_CorpReq_userNick" as message 102.
 */
final class NickReceiver extends ResultReceiver {

    public NickReceiver(HbConfirmActivity hbConfirmActivity, Handler handler) {
        super(handler);
        activity = hbConfirmActivity;
    }

    protected void onReceiveResult(int resultCode, Bundle bundle) {
        // A null bundle or an empty nick sends nothing, so the title keeps its earlier text.
        if (bundle != null) {
            String s = bundle.getString("_dorrario_ipc_CorpReq_userNick");
            if (!TextUtils.isEmpty(s)) {
                // obtainMessage takes a pooled message that is already targeted at this handler.
                Message message = activity.handler.obtainMessage();
                message.obj = s;
                message.what = 102;
                activity.handler.sendMessage(message);
            }
        }
    }

    final HbConfirmActivity activity;
}
