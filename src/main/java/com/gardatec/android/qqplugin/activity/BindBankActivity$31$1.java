/*
 * One of the two listeners of the dialog that BindBankActivity$31 shows for retcode 66202015. It
 * builds a parameter object from the activity's uin, token, skey and wallet transaction sequence.
 * It sends that as request 18 under PayGateCommand.CMD with a loading text, then reports a
 * "pay.hold-up.go" event with the current payment details.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.command.PayGateCommand;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BindBankActivity$31$1 implements DialogInterface.OnClickListener {
    final BindBankActivity$31 outer;

    BindBankActivity$31$1(BindBankActivity$31 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JSONObject params = new JSONObject();
        try {
            params.put("uin", outer.activity.mUin);
            params.put("token_id", outer.activity.mTokenId);
            params.put("skey", outer.activity.mSkey);
            params.put("skey_type", "0");
            params.put("trans_seq", outer.activity.mTrans_seq_Wallet);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        outer.activity.sendActivityRequest(18, params, PayGateCommand.CMD, outer.activity.getString(ResourceUtil.getStringId(outer.activity.mContext, "tenpay_loading_text")));
        ReportUtil.report(outer.activity.mUin, outer.activity.getProcessType(), "pay.hold-up.go", outer.activity.mPayTokenId, outer.activity.mTotalFee,
                String.valueOf(outer.activity.mPassFlag), outer.activity.mComeFrom, outer.activity.mAppInfo, outer.activity.mCallbackReceiver);
    }
}
