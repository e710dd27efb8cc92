/*
 * Click handler that reports the gate choice and closes a PayChooseActivity, returning its payGate
 * to the caller through the activity result.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ChooseGateClickListener
    implements android.view.View.OnClickListener
{
    /**
     * Supplies the session, payment and gate fields read on each click, and receives the setResult
     * and finish calls.
     */
    private PayChooseActivity activity;

    ChooseGateClickListener(PayChooseActivity payChooseActivity)
    {
        activity = payChooseActivity;
    }

    /**
     * Reports pay type 1, then hands the chosen gate back as RESULT_OK with pay_by and
     * window_style both 0, and closes the chooser.
     */
    @Override
    public final void onClick(View view)
    {
        TenpayReporter.buildReportShort(activity.sessionId, 1, "pay.choose.get", activity.payId, activity.totalFee, activity.payChannel, activity.extra, activity.resultReceiver);
        Intent intent = new Intent(activity.context, PayActivity.class);
        intent.putExtra("pay_gate", activity.payGate);
        intent.putExtra("pay_by", 0);
        intent.putExtra("window_style", 0);
        // setResult must come before finish so the caller receives RESULT_OK with these extras.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
