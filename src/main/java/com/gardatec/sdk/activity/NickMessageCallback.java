/*
 * Nick callback that forwards a resolved nickname as message 102 to the confirm activity's
 * handler, where it becomes the title. Empty nicks and a null handler are skipped, and the uin
 * argument is not used.
 */
package com.gardatec.sdk.activity;

import android.os.Message;
import android.text.TextUtils;

import com.gardatec.sdk.util.NickCallback;

final class NickMessageCallback implements NickCallback {

    NickMessageCallback(HbConfirmActivity hbConfirmActivity) {
        activity = hbConfirmActivity;
    }

    @Override
    public void onNickResolved(String uin, String nick) {
        if (activity.handler != null && !TextUtils.isEmpty(nick)) {
            Message message = activity.handler.obtainMessage();
            message.obj = nick;
            message.what = 102;
            activity.handler.sendMessage(message);
        }
    }

    final HbConfirmActivity activity;
}
