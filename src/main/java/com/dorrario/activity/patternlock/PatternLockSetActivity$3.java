/*
 * Forwards every received result code except 99999 to the owning activity by posting a
 * SetPatternResultTask on its uiHandler.
 */
package com.dorrario.activity.patternlock;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.mobileqq.PreciseLogCat_raven;

import unnamed.SetPatternResultTask;

public class PatternLockSetActivity$3 extends ResultReceiver {

    public final PatternLockSetActivity activity;

    /**
     * The superclass is given h1, which it uses to deliver onReceiveResult calls.
     */
    PatternLockSetActivity$3(PatternLockSetActivity activity, Handler h1) {
        super(h1);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        PreciseLogCat_raven.getInstance().log(this, "WfORmMRN/Dj6Q76wE01zYdLl+kGdfUZfOc2P5ZKnI0F0F3tDnbRzU84w2jKcHOrC0fk35tO+oIkwyiUWS5fuc1IhjaKn9U60VfrEqEP6d9f2PdutkMZFZXUg+czlIcQfw1gvSq7Z3O3Z4nvN1vgEp66/vSDfpGwwed9Z4/K3rl0=");
        if (resultCode != 99999) {
            // Posting hands the task to uiHandler instead of running it on the calling thread.
            activity.uiHandler.post(new SetPatternResultTask(this, resultCode));
        }
    }

}
