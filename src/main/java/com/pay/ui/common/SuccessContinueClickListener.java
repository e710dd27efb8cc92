/*
 * Handles the continue button on a success result screen by choosing one of three paths. When the
 * save type is 4, the provide uin and save number are both set and the amount has not changed, it
 * calls only access$300. Otherwise it reports the click and may update the pay response. It then
 * opens the balance success screen for save types 2 and 3, or pops the activity and starts a new
 * save for any other type.
 */
package com.pay.ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pay.AndroidPay;
import com.pay.account.APBalanceSaveSuccActivity;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class SuccessContinueClickListener implements View.OnClickListener {
    private APResultActivity activity;

    SuccessContinueClickListener(APResultActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The early return means this path sends no report and no response update.
        if (this.activity.saveType == 4 && !TextUtils.isEmpty(APAppDataInterface.singleton().getProvideUin()) && !TextUtils.isEmpty(APDataInterface.singleton().getSaveNumber()) && !APDataInterface.singleton().getIsAmtChange()) {
            APResultActivity.access$300(this.activity);
            return;
        }
        // Channels 1 and 2 report payTypeKey; any other channel reports its number as text, so
        // channel 7 sends "7".
        if (this.activity.channel == 1 || this.activity.channel == 2) {
            APDataReportManager.getInstance().insertData("sdk.succ.continue", this.activity.saveType, null, this.activity.payTypeKey, null);
        } else {
            APDataReportManager.getInstance().insertData("sdk.succ.continue", this.activity.saveType, null, String.valueOf(this.activity.channel), null);
        }
        if (APDataInterface.singleton().getSaveType() == AndroidPay.singleton().originalSaveType) {
            // The fourth argument is 0 for channels 0, 11 and 4 and -1 for any other channel.
            if (this.activity.channel == 0 || this.activity.channel == 11 || this.activity.channel == 4) {
                APCommMethod.updatePayResponseInfo(0, this.activity.channel, 0, 0, "", "");
            } else {
                APCommMethod.updatePayResponseInfo(0, this.activity.channel, 0, -1, "", "");
            }
        }
        if (this.activity.saveType == 3 || this.activity.saveType == 2) {
            Intent intent = new Intent();
            intent.setClass(this.activity, APBalanceSaveSuccActivity.class);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(APCommMethod.getAnimId(this.activity, "boss_unipay_anim_in_from_right"), APCommMethod.getAnimId(this.activity, "boss_unipay_anim_out_to_left"));
            return;
        }
        APUICommonMethod.popActivity();
        AndroidPay.singleton().saveAgain();
    }
}
