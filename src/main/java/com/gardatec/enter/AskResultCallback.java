/*
 * Reports an SDK init result to a ResultReceiver as code 0 when it succeeded and carried AskInfo
 * data, and -1 otherwise, with no Bundle.
 */
package com.gardatec.enter;

import android.os.ResultReceiver;

import com.biometric.sdk.core.model.AskInfo;
import com.biometric.sdk.wrapper.callback.InitCallback;
import com.biometric.sdk.wrapper.callback.InitResult;
import com.gardatec.sdk.util.Logger;

class AskResultCallback implements InitCallback<InitResult> {
    private ResultReceiver receiver;

    AskResultCallback(ResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(InitResult result) {
        // The cast throws ClassCastException if the data is neither null nor an AskInfo.
        AskInfo askData = (AskInfo) result.getData();
        Logger.log(String.format("ASK获取成功 result: %s, ask data : %s", result.toString(), askData != null ? askData.toString() : null));
        if (result.isSuccess()) {
            if (askData != null) {
                receiver.send(0, null);
                return;
            }

        }

        // Reached when the result failed or succeeded with null data.
        receiver.send(-1, null);
    }

}
