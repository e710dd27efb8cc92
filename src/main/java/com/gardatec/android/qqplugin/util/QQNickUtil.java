/*
 * Fetches a QQ nickname over IPC and hands it to a NickCallback. requestNick sends IPCType 5 with
 * the target uin, group and channel, requestSelfNick sends IPCType 8, and both go through
 * startGet. The uin and defaultNick fields carry the latest request's state into onReceiveResult.
 */
package com.gardatec.android.qqplugin.util;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

/**
 * 使用ipc获取QQ昵称，自动拿手q昵称
 */
public class QQNickUtil extends IPCGetter {
    private NickCallback listener;
    private String uin;
    private String defaultNick;

    public QQNickUtil(Handler handler, NickCallback listener) {
        super(handler, null);
        this.listener = listener;
    }

    public static Bundle buildNickBundle(String groupId, String uin, int channel) {
        Bundle b = new Bundle();
        b.putInt("IPCType", 5);
        b.putString("uin", uin);
        b.putString("group_id", groupId);
        b.putInt("channel", channel);
        return b;
    }

    /**
     * 获取当前QQ昵称
     */
    public void requestSelfNick() {
        // Cleared so a reply to this self lookup cannot fall back to a default nick left over from
        // an earlier requestNick.
        this.uin = null;
        this.defaultNick = null;
        Bundle b = new Bundle();
        b.putInt("IPCType", 8);
        startGet(b);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        receiveResult(resultCode, resultData);
        // When which is 5 the nick is read from userNick; any other value reads memNick.
        String key = which == 5 ? "userNick"
                : "memNick";
        String userNick = outBundle.getString(key);
        Logger.log("onReceiveResult", "回调返回的昵称：" + userNick);
        // A missing nick, or one equal to the uin, is replaced by a non-empty defaultNick; for
        // example, uin "123", reply "123" and defaultNick "Tom" give "Tom".
        if ((Utils.isEmpty(userNick) || TextUtils.equals(uin, userNick)) && !TextUtils.isEmpty(defaultNick)) {
            userNick = defaultNick;
        }
        Logger.log("onReceiveResult", "userNick" + userNick);

        // No callback fires while the nick is still empty; for self lookups the uin passed is
        // null.
        if (listener != null && !Utils.isEmpty(userNick)) {
            listener.onGetQQNick(uin, userNick);
        }
    }

    /**
     * 获取qq昵称
     * 
     * @param toUin 目标QQ号
     * @param channel 渠道号
     */
    public void requestNick(String groupId, String toUin, int channel, String defaultNick) {
        // An empty or null toUin sends nothing and leaves the earlier state as it was.
        if (!TextUtils.isEmpty(toUin)) {
            this.uin = toUin;
            this.defaultNick = defaultNick;
            startGet(buildNickBundle(groupId, toUin, channel));
        }
    }

}
