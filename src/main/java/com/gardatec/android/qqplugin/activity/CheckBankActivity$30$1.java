/*
 * Confirm handler for a dialog under CheckBankActivity$30. It packs the session's uin, token_id,
 * skey, a fixed skey_type of "0" and the wallet trans_seq into a JSON request, then sends it as
 * request code 18 through PayGateCommand with a loading message. After the send it reports
 * "pay.hold-up.go".
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.command.PayGateCommand;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CheckBankActivity$30$1 implements DialogInterface.OnClickListener {
    final CheckBankActivity$30 parent;

    CheckBankActivity$30$1(CheckBankActivity$30 parent) {
        this.parent = parent;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        JSONObject req = new JSONObject();
        try {
            req.put("uin", this.parent.activity.mUin);
            req.put("token_id", this.parent.activity.mTokenId);
            req.put("skey", this.parent.activity.mSkey);
            req.put("skey_type", "0");
            req.put("trans_seq", this.parent.activity.mTrans_seq_Wallet);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.parent.activity.sendActivityRequest(18, req, PayGateCommand.COMMAND, this.parent.activity.getString(ResourceUtil.getStringId(this.parent.activity.mContext, "tenpay_loading_text")));
        ReportUtil.reportWithPassFlag(this.parent.activity.mUin, this.parent.activity.getProcessType(), "pay.hold-up.go", this.parent.activity.mPayTokenId, this.parent.activity.mTotalFee, String.valueOf(this.parent.activity.mPassFlag), this.parent.activity.mComeFrom, this.parent.activity.mAppInfo, this.parent.activity.mCallbackReceiver);
    }
}
