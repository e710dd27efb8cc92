/*
 * Callback for the next step after a first-bind user prompt. It logs the result code and completes
 * the bind on the activity when the result is 2 or 3.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.callback.ResultCallback;
import com.gardatec.sdk.util.SdkLog;

final class FirstBindUserNextStepCallback implements ResultCallback{
    final BindBankActivity activity;
    FirstBindUserNextStepCallback(BindBankActivity activity){
        this.activity = activity;
    }

    public void onResult(int result) {
        SdkLog.logInfo("bindBank handleFirstBindUserNextStep pop result: " + result);
        // Any other result is only logged, and the activity stays open.
        if(result==2||result==3)
        activity.onBindSuccess();
    }
}
