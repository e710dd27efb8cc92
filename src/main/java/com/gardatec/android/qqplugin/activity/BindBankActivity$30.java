/*
 * Handles the reply to an activity request and picks the follow-up from the reply's retcode, the
 * request type and the request code, all fixed when the task is built. Some failure replies get
 * only a one-button dialog showing retmsg, and handling stops there. Every other reply goes to
 * RequestSigner.handleResult, after which a few retcodes trigger one more step: a new bind
 * request, a cleared password with a dialog, or a change of view.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.BindTypes;
import com.gardatec.android.qqplugin.request.PayTypes;
import com.gardatec.android.qqplugin.request.RequestSigner;
import com.gardatec.android.qqplugin.util.DialogHelper;
import com.gardatec.android.qqplugin.util.PayStatReporter;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONObject;

class BindBankActivity$30
  implements Runnable
{
  final BindBankActivity activity;
  private final int requestCode;
  private final JSONObject resultJson;
  private final String requestType;

  BindBankActivity$30(BindBankActivity activity, JSONObject resultJson, String requestType, int requestCode)
  {
    this.activity = activity;
    this.resultJson = resultJson;
    this.requestType = requestType;
    this.requestCode = requestCode;
  }

  @Override
  public void run()
  {
    // A null reply does nothing.
    if (this.resultJson != null)
    {
      String retcode = this.resultJson.optString("retcode");
      // Retcode 66202015 is checked first. It shows the hold-up dialog, and RequestSigner is not
      // called for it.
      if ("66202015".equals(retcode))
      {
        PayStatReporter.reportPayAction(this.activity.mUin, this.activity.getProcessType(), "pay.hold-up.show", this.activity.mPayTokenId, this.activity.mTotalFee, String.valueOf(this.activity.mPassFlag), this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mStatExtra);
        DialogHelper.createDialog(this.activity.mContext, 230, null, this.resultJson.optString("retmsg"), ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_btn_cancel"), ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_btn_confirm_pay"), new BindBankActivity$30$1(this), new BindBankActivity$30$2(this)).show();
      }
      else
      {
        // A failed bind request with code 2, or a failed pay request with code 6, shows retmsg and
        // stops. For a bind request with any other code, the pay test is skipped and the 28010402
        // test is reached.
        if (!"0".equals(retcode))
        {
          if (this.requestType.equals(BindTypes.REQUEST_TYPE))
          {
            if (this.requestCode == 2)
            {
              String retmsg = this.resultJson.optString("retmsg");
              DialogHelper.createDialog(this.activity.mContext, 230, null, retmsg, ResourceUtil.getStringId(this.activity.mContext, "tenpay_dialog_ok"), 0, null, new BindBankActivity$30$3(this)).show();
              return;
            }
          }
          else if ((PayTypes.REQUEST_TYPE.equals(this.requestType)) && (this.requestCode == 6))
          {
            String retmsg = this.resultJson.optString("retmsg");
            DialogHelper.createDialog(this.activity.mContext, 230, null, retmsg, ResourceUtil.getStringId(this.activity.mContext, "tenpay_dialog_ok"), 0, null, new BindBankActivity$30$4(this)).show();
            return;
          }
          // 28010402 also ends in an OK dialog with retmsg for any request type and code that got
          // past the tests above.
          if ("28010402".equals(retcode))
          {
            String retmsg = this.resultJson.optString("retmsg");
            DialogHelper.createDialog(this.activity.mContext, 230, null, retmsg, ResourceUtil.getStringId(this.activity.mContext, "tenpay_dialog_ok"), 0, null, new BindBankActivity$30$5(this)).show();
            return;
          }
        }
        // Every other reply, "0" included, goes to RequestSigner.handleResult before the follow-ups below.
        RequestSigner.handleResult(this.activity.mContext, this.requestType, this.requestCode, this.resultJson, this.activity.mEnterType);
        if ("28010400".equals(retcode))
        {
          // 28010400 sends bind request 3 with no parameters.
          this.activity.sendActivityRequest(3, null, BindTypes.REQUEST_TYPE, this.activity.getString(ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_loading_text")));
        }
        else
        {
          if ("28010403".equals(retcode))
          {
            // 28010403 clears mPassEditSix before showing retmsg in an OK dialog.
            this.activity.mPassEditSix.setInputText("");
            DialogHelper.createDialog(this.activity.mContext, 230, null, this.resultJson.optString("retmsg"), ResourceUtil.getStringId(this.activity.mContext, "tenpay_dialog_ok"), 0, null, new BindBankActivity$30$6(this)).show();
          }
          // 28010408 switches the activity to view 3.
          if ("28010408".equals(retcode))
            this.activity.showView(3);
        }
      }
    }
  }
}
