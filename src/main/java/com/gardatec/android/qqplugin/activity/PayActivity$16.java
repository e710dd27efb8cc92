/*
 * Runnable that builds the pay-gate JSON request on the activity from its account fields, a chosen
 * skey and the intent's app_info extra. It stores the request in mPayGateRequest and sends it to
 * PayConstants.URL without a loading indicator.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.request.PayConstants;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

class PayActivity$16
  implements Runnable
{
  final PayActivity activity;
  final Intent intent;

  PayActivity$16(PayActivity activity, Intent intent)
  {
    this.activity = activity;
    this.intent = intent;
  }
  
  public void run()
  {
    this.activity.mPayGateRequest = null;
    try
    {
      this.activity.mPayGateRequest = new JSONObject();
      this.activity.mPayGateRequest.put("uin", this.activity.mUin);
      this.activity.mPayGateRequest.put("token_id", this.activity.mTokenId);
      this.activity.loadDefaultSkey();
      // The activity's own skey is used only when it is non-empty and its expire time is non-zero.
      // Otherwise mQqSkey and mQqSkeyType are sent, and a new trans_seq is drawn.
      if ((TextUtils.isEmpty(this.activity.mSkey)) || (this.activity.mSkeyExpireTime == 0L))
      {
        this.activity.mPayGateRequest.put("skey", this.activity.mQqSkey);
        this.activity.mPayGateRequest.putOpt("skey_type", this.activity.mQqSkeyType);
        Random random = new Random();
        // The result is always 0 to 15. For example, -37 gives 37 % 16 = 5, and Integer.MIN_VALUE
        // stays negative under abs but is a multiple of 16, so it gives 0.
        this.activity.mTrans_seq_Wallet = (Math.abs(random.nextInt()) % 16);
      }
      else
      {
        this.activity.mPayGateRequest.put("skey", this.activity.mSkey);
        this.activity.mPayGateRequest.putOpt("skey_type", "0");
      }
      this.activity.mPayGateRequest.put("trans_seq", this.activity.mTrans_seq_Wallet);
      this.activity.mPayGateRequest.put("come_from", this.activity.mComeFrom);
      this.activity.mPayGateRequest.put("app_info", this.intent.getStringExtra("app_info"));
      // A JSONException skips this send, and only a stack trace is printed.
      this.activity.sendActivityRequestWithoutLoading(0, this.activity.mPayGateRequest, PayConstants.URL);
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
