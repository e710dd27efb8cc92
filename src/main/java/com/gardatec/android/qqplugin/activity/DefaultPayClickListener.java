/*
 * Handles a click on the default payment choice. It logs a "pay.choose.get" report for the current
 * order, hands back a PayActivity3 intent with pay_by 0 as this activity's result, and closes the
 * activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class DefaultPayClickListener implements View.OnClickListener {
    private PayActivity2 activity;

    DefaultPayClickListener(PayActivity2 activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        TenpayReporter.addReportShort(activity.reportKey, 1, "pay.choose.get", activity.reportId, activity.totalFee, activity.reportType, activity.reportTag, activity.reportListener);
        Intent intent = new Intent(activity.context, PayActivity3.class);
        intent.putExtra("pay_gate", activity.payGate);
        // pay_by 0 marks the default choice. The card listener sends 1 for ordinary cards and 3
        // for credit pay.
        intent.putExtra("pay_by", 0);
        intent.putExtra("window_style", 0);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
