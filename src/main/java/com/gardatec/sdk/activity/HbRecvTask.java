/*
 * Task built by ExtraDataReceiver that turns one grab broadcast into a RedPacketData update for
 * the activity's hbAdapter. It acts only when the action equals the activity's grabPrefKey and the
 * extend object's type equals grabFlag. Once the activity is finishing, it skips the adapter
 * update.
 */
package com.gardatec.sdk.activity;

import android.text.TextUtils;

import com.gardatec.sdk.paytype.RedPacketData;
import com.gardatec.sdk.util.SdkLog;

import org.json.JSONObject;

final class HbRecvTask implements Runnable {
    private final ExtraDataReceiver parent;
    private final String action;
    private final JSONObject extra;

    HbRecvTask(ExtraDataReceiver parent, String action, JSONObject extra) {
        this.parent = parent;
        this.action = action;
        this.extra = extra;
    }

    @Override
    public void run() {
        // grabPrefKey (the grab broadcast's action) must not be null; a missing action arrives as an empty string.
        if (parent.activity.grabPrefKey.equals(action)) {
            try {
                String type = extra.optString("type");
                // A null extra, which happens when the broadcast had no extend object, throws a
                // NullPointerException here that the catch below only prints.
                if (parent.activity.grabFlag.equals(type)) {
                    RedPacketData hbData = new RedPacketData();
                    hbData.listId = extra.optString("send_listid");
                    hbData.totalNum = extra.optString("total_num");
                    // recv_num defaults to "0" when absent, and the check after it also turns an
                    // empty value into "0".
                    hbData.recvNum = extra.optString("recv_num", "0");
                    if (TextUtils.isEmpty(hbData.recvNum))
                        hbData.recvNum = "0";
                    String recvUin = extra.optString("recv_uin");
                    SdkLog.logInfo("onReceive recv_uin=" + recvUin
                            + "|" + hbData);
                    if (!parent.activity.isFinishing()) {
                        parent.activity.hbAdapter.updateData(hbData,
                                recvUin);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
