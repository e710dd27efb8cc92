/*
 * Handles the reply to a public-account detail request and schedules saving it. A reply is kept
 * only when the call succeeded, the bundle holds bytes under "data", the bytes parse as a
 * GetPublicAccountDetailInfoResponse, and its ret_info carries ret_code 0. An
 * AccountDetailSaveTask is then posted to the sub-thread handler with a 10 ms delay.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.mp.mobileqq_mp;
import com.tencent.qphone.base.util.QLog;

import mqq.observer.BusinessObserver;

public final class PublicAccountDetailObserver implements BusinessObserver {

    public void onReceive(final int type, final boolean success, final Bundle data) {

        if (QLog.isColorLevel()) {

            QLog.d("DorraRioFollowUin", 2, "success:" + String.valueOf(success));
        }

        if (success) {

            try {

                final byte[] bytes = data.getByteArray("data");

                if (null != bytes) {

                    final mobileqq_mp.GetPublicAccountDetailInfoResponse response
                        = new mobileqq_mp.GetPublicAccountDetailInfoResponse();

                    response.mergeFrom(bytes);

                    if (response.ret_info.has()) {

                        if (response.ret_info.get().ret_code.has()
                            && (0 == response.ret_info.get().ret_code.get())) {

                            ThreadManager.getSubThreadHandler().postDelayed(
                                    new AccountDetailSaveTask(this, response), 10L);
                        }
                    }
                }

            } catch (final Exception exception) {

                // Parse failures are printed and the reply is dropped without saving.
                exception.printStackTrace();
            }
        }
    }
}
