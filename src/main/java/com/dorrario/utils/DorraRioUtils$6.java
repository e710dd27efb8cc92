/*
 * Handles the reply to the public account detail request by parsing the "data" bytes as a
 * GetPublicAccountDetailInfoResponse. Only when ret_info and its ret_code are present and the code
 * is 0 does it schedule a DorraRioUtils$6$1, with delay 10, to store the result. Failed calls and
 * null payloads are ignored silently.
 */
package com.dorrario.utils;

import android.os.Bundle;

import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.mp.mobileqq_mp;
import com.tencent.qphone.base.util.QLog;

import mqq.observer.BusinessObserver;

final class DorraRioUtils$6 implements BusinessObserver {
    DorraRioUtils$6() {
    }

    public void onReceive(int type, boolean isSuccess, Bundle data) {
        if (QLog.isColorLevel()) {
            QLog.d("DorraRioFollowUin", 2, "success:" + String.valueOf(isSuccess));
        }
        if (isSuccess) {
            try {
                byte[] byteArray = data.getByteArray("data");
                if (byteArray != null) {
                    mobileqq_mp.GetPublicAccountDetailInfoResponse response = new mobileqq_mp.GetPublicAccountDetailInfoResponse();
                    response.mergeFrom(byteArray);
                    // The has() checks stop an absent ret_info or ret_code from being read as its
                    // default value of 0 and counted as success.
                    if (response.ret_info.has() && response.ret_info.get().ret_code.has() && response.ret_info.get().ret_code.get() == 0) {
                        ThreadManager.b().postDelayed(new DorraRioUtils$6$1(this, response), 10);
                    }
                }
            } catch (Exception e) {
                // Parse errors are printed and swallowed, so nothing is scheduled in that case.
                e.printStackTrace();
            }
        }
    }
}
