/*
 * Back-button handler for the QCard pay screen. It reports the click with the activity's saveType
 * and finishes the activity. It replaces the default exit animation with a left-in, right-out
 * slide.
 */
package com.pay.ui.channel;

import android.view.View;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataReportManager;

final class QCardBackClickListener implements View.OnClickListener {

    private APQCardPayActivity activity;

    QCardBackClickListener(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        APDataReportManager.getInstance().insertData("sdk.qcard.back",
                activity.saveType);
        // finish() comes first; the transition override that follows then applies to this exit.
        activity.finish();
        activity.overridePendingTransition(
                APCommMethod
                        .getAnimId(activity, "boss_unipay_anim_in_from_left"),
                APCommMethod
                        .getAnimId(activity, "boss_unipay_anim_out_to_right"));
    }
}
