/*
 * Result receiver that logs each callback's result code. For code 0 only, it passes the result
 * bundle to the activity's processResult and prints any exception instead of rethrowing it.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.util.DebugLog;

final class ResultCallbackReceiver extends ResultReceiver
{
    private PaySuccessActivity owner;

    /**
     * The handler given to super decides the thread onReceiveResult runs on; with null it runs on
     * an arbitrary thread.
     */
    ResultCallbackReceiver(PaySuccessActivity owner, Handler handler)
    {
        super(handler);
        this.owner = owner;
    }

    protected final void onReceiveResult(int resultCode, Bundle result)
    {
        DebugLog.info(owner.tag, (new StringBuilder()).append("收到callback回调，resultCode：").append(resultCode).toString());
        if(resultCode == 0)
            try
            {
                PaySuccessActivity.processResult(owner, result);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        super.onReceiveResult(resultCode, result);
    }
}
