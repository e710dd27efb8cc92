/*
 * Carries one command response (action, request type and JSON body) back to the activity and
 * reacts to it. For pay code responses it first clears the password fields when the type is 1.
 * Listed return codes open a reopen prompt and stop there. Type 3 handling resets the activity's
 * shared tokenRequesting and bindCardRefresh flags and may swallow the response. Anything not
 * consumed is passed to CommandRouter.handleResponse along with the activity's entry type.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.command.BalanceCommand;
import com.gardatec.android.qqplugin.command.CommandRouter;
import com.gardatec.android.qqplugin.command.QrPayCommand;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONObject;

class HbCodePayActivity$14
  implements Runnable
{
  final HbCodePayActivity activity;
  private final String action;
  private final int type;
  private final JSONObject response;

  HbCodePayActivity$14(HbCodePayActivity activity, String action, int type, JSONObject response)
  {
    this.activity = activity;
    this.action = action;
    this.type = type;
    this.response = response;
  }

  @Override
  public void run()
  {
    if (this.action.equals(QrPayCommand.COMMAND))
    {
      if (this.type == 1)
      {
        this.activity.sixPasswdEdit.setInputText("");
        this.activity.normalPasswdEdit.setText("");
      }
      // optString gives an empty string when retcode is absent, so no code matches and handling
      // falls through.
      String retcode = this.response.optString("retcode");
      // these return codes mean the pay code has to be opened again
      if (("130231030".equals(retcode)) || ("130231031".equals(retcode)) || ("130231006".equals(retcode)) || ("130231032".equals(retcode)))
      {
        CustomDialogUtil.createDialog(this.activity.mContext, 230, null, "您需要重新开通付款码", ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_btn_cancel"), ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_qrcode_reopen"), new HbCodePayActivity$14$1(this), new HbCodePayActivity$14$2(this)).show();
        return;
      }
      // This code shows the same prompt text but uses a different listener pair, $14$3 and $14$4.
      if ("131721031".equals(retcode))
      {
        CustomDialogUtil.createDialog(this.activity.mContext, 230, null, "您需要重新开通付款码", ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_btn_cancel"), ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_qrcode_reopen"), new HbCodePayActivity$14$3(this), new HbCodePayActivity$14$4(this)).show();
        return;
      }
    }
    String retcode = this.response.optString("retcode");
    if (this.action.equals(QrPayCommand.COMMAND))
    {
      // Type 4 pay code responses end here and are never routed.
      if (this.type == 4)
        return;
      if (this.type == 3)
      {
        // The flag is cleared before every return below, so a new token request can start.
        this.activity.tokenRequesting = false;
        if (this.activity.bindCardRefresh)
        {
          // The flag is reset here, so only one response is swallowed per refresh.
          this.activity.bindCardRefresh = false;
          return;
        }
        // A "-1" code on a type 3 request shows a network dialog and is not routed.
        if ("-1".equals(retcode))
        {
          CustomDialogUtil.createDialog(this.activity.mContext, 230, null, "当前网络异常，无“码”可用，请重新连接网络后重试", ResourceUtil.getStringId(this.activity.mContext, "tenpay_dialog_ok"), 0, null, new HbCodePayActivity$14$5(this)).show();
          this.activity.addTraceData("paycode.used-up.", "show");
          return;
        }
      }
    }
    // a network failure of the bank card query is not reported
    if ((!"-1".equals(retcode)) || (!this.action.equals(BalanceCommand.COMMAND)) || (this.type != 6))
      CommandRouter.handleResponse(this.activity.mContext, this.action, this.type, this.response, this.activity.mEnterType);
  }
}
