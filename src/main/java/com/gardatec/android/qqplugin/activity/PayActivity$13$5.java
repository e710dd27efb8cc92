/*
 * Dialog button handler that sends request 18 to the activity with a JSON body holding the uin,
 * token, skey, a skey type of "0" and the wallet transaction sequence, showing the loading label
 * while the request runs.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.pay.ActivityCallback;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PayActivity$13$5
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;

  PayActivity$13$5(PayActivity$13 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Each put can throw JSONException. Such an error is only printed, and the request is still
    // sent with whatever fields were added before the failure.
    JSONObject object = new JSONObject();
    try
    {
      object.put("uin", this.parent.activity.mUin);
      object.put("token_id", this.parent.activity.mTokenId);
      object.put("skey", this.parent.activity.mSkey);
      object.put("skey_type", "0");
      object.put("trans_seq", this.parent.activity.mTrans_seq_Wallet);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    this.parent.activity.sendActivityRequest(18, object, ActivityCallback.DEFAULT, this.parent.activity.getString(ResourceUtil.getStringId(this.parent.activity.mContext, ResourceIds.loadingLabel)));
    // The go event is reported right after the request is handed off, without waiting for its
    // result.
    ReportUtil.reportPayEvent(this.parent.activity.mUin, this.parent.activity.getProcessType(), "pay.hold-up.go", this.parent.activity.mPayTokenId, this.parent.activity.mTotalFee, this.parent.activity.mPassFlag, this.parent.activity.mComeFrom, this.parent.activity.mAppInfo, this.parent.activity.mCallbackReceiver);
  }
}
