/*
 * Back-button handler for the card-value screen. It reports the click and restores a previously
 * stored save number into the shared APDataInterface singleton. It then closes the activity with a
 * slide-to-the-right transition.
 */
package com.pay.ui.channel;

import android.text.TextUtils;
import android.view.View;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class CardValueBackClickListener implements View.OnClickListener {

    private APMCardValueActivity activity;

    CardValueBackClickListener(APMCardValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        APDataReportManager.getInstance().insertData("sdk.pcard.back",
                activity.saveType, null, "5", null);
        String preMcardSaveNumber = APDataInterface.singleton()
                .getPreMcardSaveNumber();
        // A null or empty stored value leaves the current save number untouched.
        if (!TextUtils.isEmpty(preMcardSaveNumber)) {
            APDataInterface.singleton().setSaveNumber(preMcardSaveNumber);
        }
        activity.finish();
        // Called after finish() so that this custom animation replaces the default exit
        // transition.
        activity.overridePendingTransition(
                APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_left"),
                APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_right"));
    }
}
