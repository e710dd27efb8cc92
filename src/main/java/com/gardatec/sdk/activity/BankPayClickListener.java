/*
 * Ends ChoosePayTypeActivity with RESULT_OK and an Intent for the chosen bank entry. The caller
 * that started it for a result gets the pay gate, pay_by 5, the bank's position and busi_type, and
 * the current content height.
 */
package com.gardatec.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

final class BankPayClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        Intent data = new Intent(activity.mContext, PayActivity.class);
        data.putExtra("pay_gate", activity.mPayGate);
        data.putExtra("pay_by", 5);
        data.putExtra("bank_index", index);
        data.putExtra("bank_type", bankInfo.optString("busi_type"));
        data.putExtra("height", activity.mContentView.getHeight());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    final ChoosePayTypeActivity activity;
    /**
     * Position of this bank in the chooser, passed back as bank_index.
     */
    final int index;
    final JSONObject bankInfo;

    BankPayClickListener(ChoosePayTypeActivity activity, int bankIndex, JSONObject _bankInfo) {
        this.activity = activity;
        index = bankIndex;
        bankInfo = _bankInfo;
    }
}
