/*
 * Handles the confirm button of the held-up payment dialog. It builds a JSON body from the
 * activity's mUin, mPayTokenId, mSkey and mTrans_seq_Wallet fields, sends it as request 18 with a
 * loading message, and then reports the "go" choice.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.pay.ActivityCallback;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ActivateTenpayAccount$9$1
  implements DialogInterface.OnClickListener
{
  final ActivateTenpayAccount$9 task;

  ActivateTenpayAccount$9$1(ActivateTenpayAccount$9 task)
  {
    this.task = task;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    JSONObject params = new JSONObject();
    try
    {
      params.put("uin", this.task.account.mUin);
      params.put("token_id", this.task.account.mPayTokenId);
      params.put("skey", this.task.account.mSkey);
      // skey_type is always sent as the string "0", not as a number.
      params.put("skey_type", "0");
      params.put("trans_seq", this.task.account.mTrans_seq_Wallet);
    }
    catch (JSONException e)
    {
      // A failed put is only logged; the request is still sent with whichever fields were added
      // before it.
      e.printStackTrace();
    }
    this.task.account.sendActivityRequest(18, params, ActivityCallback.CONTINUE, this.task.account.getString(ResourceUtil.getStringId(this.task.account.mContext, ResourceIds.loadingMessage)));
    ReportUtil.report(this.task.account.mUin, this.task.account.getProcessType(), "pay.hold-up.go", this.task.account.mPayTokenId, this.task.account.mTotalFee, this.task.account.mPassFlag, this.task.account.mComeFrom, this.task.account.mAppInfo, this.task.account.mCallbackReceiver);
  }
}
