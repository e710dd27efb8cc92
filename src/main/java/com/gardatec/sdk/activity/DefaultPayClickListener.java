/*
 * Reports "pay.choose.get" under page id 1, then finishes ChoosePayTypeActivity with RESULT_OK.
 * The result Intent carries the pay gate, pay_by 0, bank_type "0" and the content view's height.
 */
package com.gardatec.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gardatec.sdk.util.StatReporter;

final class DefaultPayClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        // 上报用户点击到默认支付
        StatReporter.report(activity.mStatUin, activity.mStatSessionId, 1, "pay.choose.get",
                activity.mStatBankType, activity.mTotalFee, activity.mStatChannel, activity.mStatScene);
        Intent data = new Intent(activity.mContext, PayActivity.class);
        data.putExtra("pay_gate", activity.mPayGate);
        data.putExtra("pay_by", 0);
        data.putExtra("bank_type", "0");
        // The height is read at click time from the laid-out content view.
        data.putExtra("height", activity.mContentView.getHeight());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
    final ChoosePayTypeActivity activity;
    DefaultPayClickListener(ChoosePayTypeActivity activity){
        this.activity = activity;
    }
}
