/*
 * Sets the nickname TextView from the "user_nick" result. It falls back to the uin when the bundle
 * is null or the nick is empty, then logs and ellipsizes the text before setting it.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;

import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;

final class NickNameUpdateRunnable implements Runnable {

    final NickNameResultReceiver receiver;
    final Bundle bundle;

    NickNameUpdateRunnable(NickNameResultReceiver nickNameResultReceiver, Bundle bundle1) {
        receiver = nickNameResultReceiver;
        bundle = bundle1;
    }

    public void run() {
        String nick = "";
        if (bundle == null)
            nick = "";
        else
            nick = bundle.getString("user_nick");
        if (DisplayUtil.isEmpty(nick))
            nick = receiver.uin;
        SdkLog.logDebug((new StringBuilder()).append("\u83B7\u53D6\u624BQ\u672C\u5730\u6635\u79F01\uFF1A").append(nick).toString());
        // The nick is cut to fit the limit 136F, measured with the TextView's own paint so the
        // measured width matches how the text is drawn.
        nick = DisplayUtil.ellipsizeText(receiver.host.context, nick, 136F, receiver.nickView.getPaint());
        SdkLog.logInfo((new StringBuilder()).append("setPersonalName|nChannel: ").append(receiver.host.channel).append(" contenderName: ").append(nick).append(" uin: ").append(receiver.uin).toString());
        receiver.nickView.setText(nick);
    }
}
