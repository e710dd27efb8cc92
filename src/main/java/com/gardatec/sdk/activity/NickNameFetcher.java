/*
 * IpcCallback that asks over IPC for a user's nickname, using a request bundle built from groupId,
 * uin and type. It posts what 1 with uin and userNick to the handler, which is the shape
 * HbDetailHandler expects for what 1.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.IpcCallback;
import com.gardatec.sdk.util.RequestParams;
import com.gardatec.sdk.util.SdkLog;

import unnamed.DialogThemeResolver;

final class NickNameFetcher extends IpcCallback {

    private String uin;
    private String groupId;

    private Handler handler;
    private int type;

    public NickNameFetcher(HbDetailActivity activity, Handler handler, int type, String groupId, String uin) {
        super(handler, null);
        this.handler = handler;
        this.type = type;
        this.groupId = groupId;
        this.uin = uin;
    }

    public void getNickName() {
        SdkLog.logInfo("获取昵称");
        Bundle params = RequestParams.getParamsBundle(groupId, uin, type);
        startGet(params);
    }

    @Override
    protected void onReceiveResult(int which, Bundle resultBundle) {
        super.onReceiveResult(which, resultBundle);
        // resultData, inherited from IpcCallback, is replaced by a fresh Bundle before
        // dispatchIpcResult gets it, and userNick is read from that bundle afterwards.
        DialogThemeResolver.dispatchIpcResult(resultCode, resultBundle, resultData = new Bundle());
        SdkLog.logInfo("IPC回调,which:" + resultCode);
        String nickName = resultData.getString("userNick");
        SdkLog.logInfo("获取到的nickName为：" + nickName);
        // An empty nickname, or one equal to the uin, falls back to the uin. For example, uin
        // "1001" with nick "" or "1001" posts userNick "1001". Both branches post only when the
        // handler is non-null.
        if (DisplayUtil.isNullOrEmpty(nickName) || uin.equals(nickName)) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.getData().putString("userNick", uin);
                msg.getData().putString("uin", uin);
                msg.sendToTarget();
            }
        } else if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.getData().putString("userNick", nickName);
            msg.getData().putString("uin", uin);
            msg.sendToTarget();
        }
    }
}
