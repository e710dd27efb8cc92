/*
 * Builds the pay-gate request JSON in mPayGateRequest and sends it as request 0 of the
 * ActivityCallback action without a loading indicator. It uses the cached mSkey when one is
 * available; otherwise it falls back to mQqSkey and a fresh random trans_seq. A JSON failure is
 * logged and nothing is sent.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.pay.ActivityCallback;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

class PayActivity$15
  implements Runnable
{
  final PayActivity activity;
  private final Intent intent;

  PayActivity$15(PayActivity activity, Intent intent)
  {
    this.activity = activity;
    this.intent = intent;
  }

  @Override
  public void run()
  {
    this.activity.mPayGateRequest = null;
    try
    {
      this.activity.mPayGateRequest = new JSONObject();
      this.activity.mPayGateRequest.put("uin", this.activity.mUin);
      this.activity.mPayGateRequest.put("token_id", this.activity.mTokenId);
      // Called before the check below, which reads mSkey and mSkeyExpireTime.
      this.activity.loadDefaultSkey();
      if ((!TextUtils.isEmpty(this.activity.mSkey)) && (this.activity.mSkeyExpireTime != 0L))
      {
        this.activity.mPayGateRequest.put("skey", this.activity.mSkey);
        this.activity.mPayGateRequest.putOpt("skey_type", "0");
      }
      else
      {
        this.activity.mPayGateRequest.put("skey", this.activity.mQqSkey);
        this.activity.mPayGateRequest.putOpt("skey_type", this.activity.mQqSkeyType);
        Random random = new Random();
        // Math.abs followed by % 16 keeps the value in 0 to 15; Integer.MIN_VALUE stays negative
        // after abs but divides evenly by 16, giving 0.
        this.activity.mTrans_seq_Wallet = (Math.abs(random.nextInt()) % 16);
      }
      // Either the existing mTrans_seq_Wallet or the new random one is sent.
      this.activity.mPayGateRequest.put("trans_seq", this.activity.mTrans_seq_Wallet);
      this.activity.mPayGateRequest.put("come_from", this.activity.mComeFrom);
      this.activity.mPayGateRequest.put("app_info", this.intent.getStringExtra("app_info"));
      this.activity.sendActivityRequestWithoutLoading(0, this.activity.mPayGateRequest, ActivityCallback.ACTION);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
