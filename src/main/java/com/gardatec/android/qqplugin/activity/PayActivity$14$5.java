/*
 * Confirm handler for the payment hold-up dialog. It builds a JSON body with uin, token_id, skey,
 * a fixed skey_type of "0" and the wallet transaction sequence. It sends that body as activity
 * request 18 with the default callback and a loading tip, then reports "pay.hold-up.go".
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.request.ActivityCallbacks;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceLookup;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONException;
import org.json.JSONObject;

class PayActivity$14$5
  implements DialogInterface.OnClickListener
{
  final PayActivity$14 outer;

  PayActivity$14$5(PayActivity$14 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    JSONObject params = new JSONObject();
    // A JSONException from put is only printed, and the request is still sent with whatever keys
    // were added before the failure.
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
      e.printStackTrace();
    }
    // The loading text is resolved at runtime through ResourceLookup from a resource name in
    // ResourceIds, then read with getString.
    this.outer.activity.sendActivityRequest(18, params, ActivityCallbacks.defaultCallback, this.outer.activity.getString(ResourceLookup.getStringId(this.outer.activity.mContext, ResourceIds.requestLoadingTip)));
    // The event is reported after sendActivityRequest returns, under the current process type.
    TenpayReporter.report(this.outer.activity.mUin, this.outer.activity.getProcessType(), "pay.hold-up.go", this.outer.activity.mPayTokenId, this.outer.activity.mTotalFee, this.outer.activity.mPassFlag, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mCallbackReceiver);
  }
}
