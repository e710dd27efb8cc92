/*
 * Listener given first to the hold-up dialog that BindBankActivity$30 shows for retcode 66202015.
 * It packs the user's uin, token, skey and the wallet transaction sequence into JSON, sends
 * activity request 18 as a TradeTypes request with a loading text, and reports pay.hold-up.go with
 * the activity's payment statistics.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.request.TradeTypes;
import com.gardatec.android.qqplugin.util.PayStatReporter;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BindBankActivity$30$1
  implements DialogInterface.OnClickListener
{
  final BindBankActivity$30 outer;

  BindBankActivity$30$1(BindBankActivity$30 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    JSONObject params = new JSONObject();
    try
    {
      params.put("uin", this.outer.activity.mUin);
      params.put("token_id", this.outer.activity.mTokenId);
      params.put("skey", this.outer.activity.mSkey);
      params.put("skey_type", "0");
      params.put("trans_seq", this.outer.activity.mTrans_seq_Wallet);
    }
    catch (JSONException e)
    {
      // A failed put is only printed, and the request below is still sent with whatever fields
      // were added.
      e.printStackTrace();
    }
    this.outer.activity.sendActivityRequest(18, params, TradeTypes.REQUEST_TYPE, this.outer.activity.getString(ResourceUtil.getStringId(this.outer.activity.mContext, "tenpay_loading_text")));
    PayStatReporter.reportPayAction(this.outer.activity.mUin, this.outer.activity.getProcessType(), "pay.hold-up.go", this.outer.activity.mPayTokenId, this.outer.activity.mTotalFee, String.valueOf(this.outer.activity.mPassFlag), this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mStatExtra);
  }
}
