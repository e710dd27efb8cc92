/*
 * Fetches only a row's nickname through a single request and reports the row to the callback. get
 * sends a request built from the group id, qq id and channel. On a result with which 5, the
 * nickname is stored on the row under the same rules as in QQInfoGetter.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.os.Handler;

import com.gardatec.android.qqplugin.util.IPCGetter;
import com.gardatec.android.qqplugin.util.QQNickUtil;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.ResultCallback;

/**
 * 异步获取UserName的命令封装
 */
class HbDetailActivity$QQNickNameGetter extends IPCGetter {

    private HbDetailActivity$HBDetailJSONModel$ItemModel item;
    final HbDetailActivity owner;
    private String groupID;
    private int channel;

    public HbDetailActivity$QQNickNameGetter(HbDetailActivity owner, Handler handler,
            ResultCallback callback, HbDetailActivity$HBDetailJSONModel$ItemModel item, int channel,
            String groupID) {
        super(handler, callback);
		this.owner = owner;
        this.item = item;
        this.channel = channel;
        this.groupID = groupID;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle result) {
        super.onReceiveResult(resultCode, result);
        receiveResult(resultCode, result);

        if (which == 5) {
            String nickName = outBundle.getString("userNick");

            // 打印返回的群昵称
            DebugLog.info("CFT", "获取到的nickName为：" + nickName);
            // 获取到昵称信息了！！！
            if (!Utils.isEmpty(nickName)
                    && !item.qqID.equals(nickName.trim())) {

                // The user's own row on channel 5, or with bit 0x10 set, keeps its current
                // name. Empty names and names equal to the qq id are ignored.
                if (item.isMe
                        && (channel == 0x05 || (channel & 0x10) > 0)) {
                    // 这些渠道下自己的条目不使用获取到的昵称
                } else {
                    item.personalName = nickName;
                }

            }
        }
        // Unlike QQInfoGetter, this reports the row on any result, even when which is not 5 or no
        // name was taken. ListDataUpdateToQQData counts each report as one finished row.
        if (onGetResult != null) {
            onGetResult.onResult(item);
        }
    }

    // 直接请求昵称信息
    public void get(int from) {
        startGet(QQNickUtil.buildNickInput(
                groupID, item.qqID, channel));
    }

}
