/*
 * Receives an avatar file path in a result bundle and forwards it as message 101 to the confirm
 * activity's handler, which decodes and shows the avatar.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;

final class AvatarPathReceiver extends ResultReceiver {

    public AvatarPathReceiver(HbConfirmActivity hbConfirmActivity, Handler handler) {
        super(handler);
        activity = hbConfirmActivity;
    }

    protected void onReceiveResult(int resultCode, Bundle bundle) {
        // A null bundle sends nothing. A bundle without the key still sends 101 with a null obj,
        // and the handler then falls back to the default avatar.
        if (bundle != null) {
            String s = bundle.getString("avatar_path");
            Message message = activity.handler.obtainMessage();
            message.obj = s;
            message.what = 101;
            activity.handler.sendMessage(message);
        }
    }

    final HbConfirmActivity activity;
}
