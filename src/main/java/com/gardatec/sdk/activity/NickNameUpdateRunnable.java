package com.gardatec.sdk.activity;

import android.os.Bundle;

import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;

final class NickNameUpdateRunnable implements Runnable {

    final NickNameResultReceiver receiver;
    final Bundle bundle;

    NickNameUpdateRunnable(NickNameResultReceiver nicknameresultreceiver, Bundle bundle1) {
        receiver = nicknameresultreceiver;
        bundle = bundle1;
    }

    public void run() {
        String s = "";
        if (bundle == null)
            s = "";
        else
            s = bundle.getString("user_nick");
        // A missing bundle or empty user_nick falls back to the uin.
        if (DisplayUtil.isEmpty(s))
            s = receiver.uin;
        SdkLog.logDebug((new StringBuilder()).append("\u83B7\u53D6\u624BQ\u672C\u5730\u6635\u79F01\uFF1A").append(s).toString());
        // The name is shortened with the view's own paint to the 136F limit before being set.
        s = DisplayUtil.ellipsizeText(receiver.host.context, s, 136F, receiver.nickView.getPaint());
        SdkLog.logInfo((new StringBuilder()).append("setPersonalName|nChannel: ").append(receiver.host.channel).append(" contenderName: ").append(s).append(" uin: ").append(receiver.uin).toString());
        receiver.nickView.setText(s);
    }
}
