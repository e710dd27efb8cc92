/*
 * Receives the reply to a follow request for the captured uin and parses the "data" bytes as a
 * FollowResponse. On a zero ret_code it chains into DorraRioUtils.sendDetailInfoRequest with the
 * same activity and uin. Every other outcome (code 58, another code, a missing payload, a failed
 * call or a parse exception) is only logged under the DorraRioFollowUin tag when color-level
 * logging is on.
 */
package com.dorrario.utils;

import android.os.Bundle;

import com.dorrario.activity.BaseActivity;
import com.tencent.mobileqq.mp.mobileqq_mp;
import com.tencent.qphone.base.util.QLog;

import mqq.observer.BusinessObserver;

final class DorraRioUtils$5 implements BusinessObserver {
    /**
     * Captured at construction so the follow-up detail request goes to the same activity and
     * account that the follow was sent for.
     */
    final /* synthetic */ BaseActivity val$activity;
    final /* synthetic */ String val$uin;

    DorraRioUtils$5(BaseActivity baseActivity, String str) {
        this.val$activity = baseActivity;
        this.val$uin = str;
    }

    public void onReceive(int type, boolean isSuccess, Bundle data) {
        if (QLog.isColorLevel()) {
            QLog.d("DorraRioFollowUin", 2, "success:" + String.valueOf(isSuccess));
        }
        if (isSuccess) {
            try {
                byte[] byteArray = data.getByteArray("data");
                if (byteArray != null) {
                    mobileqq_mp.FollowResponse follow = new mobileqq_mp.FollowResponse();
                    // mergeFrom throws on malformed bytes, and the catch below turns that into a
                    // log line instead of letting it leave the observer callback.
                    follow.mergeFrom(byteArray);
                    // Only ret_code 0 continues, so the detail request is sent for no other code.
                    if (follow.ret_info.get().ret_code.get() == 0) {
                        DorraRioUtils.sendDetailInfoRequest(this.val$activity, this.val$uin);
                    } else {
                        // Code 58 gets its own log line but is otherwise handled like any other
                        // non-zero code.
                        if (follow.ret_info.get().ret_code.get() == 58) {
                            if (QLog.isColorLevel()) {
                                QLog.d("DorraRioFollowUin", 2, "failure:58");
                            }
                        } else if (QLog.isColorLevel()) {
                            QLog.d("DorraRioFollowUin", 2, "failure:other error");
                        }
                    }
                } else if (QLog.isColorLevel()) {
                    QLog.d("DorraRioFollowUin", 2, "failure:data == null");
                }
            } catch (Exception e) {
                if (QLog.isColorLevel()) {
                    QLog.d("DorraRioFollowUin", 2, "failure: exception" + e.getMessage());
                }
            }
        } else if (QLog.isColorLevel()) {
            QLog.d("DorraRioFollowUin", 2, "failure:isn't success");
        }
    }
}
