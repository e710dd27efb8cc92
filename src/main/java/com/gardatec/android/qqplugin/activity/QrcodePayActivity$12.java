/*
 * Runnable that handles a command result for the pay-code screen before it goes to the shared
 * router. For the QR pay command it clears the password fields on result 1 and shows a reopen
 * dialog for specific retcodes. It ignores result 4, and for result 3 it resets the refresh flags
 * and, on retcode "-1", shows a network error. Every other result goes to CommandRouter.route,
 * except a balance command with result 6 and retcode "-1".
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.command.BalanceCommand;
import com.gardatec.android.qqplugin.command.CommandRouter;
import com.gardatec.android.qqplugin.command.QrPayCommand;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONObject;

class QrcodePayActivity$12
  implements Runnable
{
  final QrcodePayActivity activity;
  private final String cmd;
  private final int resultCode;
  private final JSONObject data;

  QrcodePayActivity$12(QrcodePayActivity activity, String cmd, int resultCode, JSONObject data)
  {
    this.activity = activity;
    this.cmd = cmd;
    this.resultCode = resultCode;
    this.data = data;
  }

  @Override
  public void run()
  {
    if (this.cmd.equals(QrPayCommand.NAME))
    {
      // On result 1 both password inputs are emptied, so the next attempt starts with blank
      // fields.
      if (this.resultCode == 1)
      {
        this.activity.sixPasswdEdt.setInputText("");
        this.activity.normalPasswdEdt.setText("");
      }
      String localObject = this.data.optString("retcode");
      // These four retcodes share one reopen dialog, and the retcode on the next check uses a
      // different listener pair. Both paths return without routing.
      if (("130231030".equals(localObject)) || ("130231031".equals(localObject)) || ("130231006".equals(localObject)) || ("130231032".equals(localObject)))
      {
        CustomDialogUtil.create(this.activity.mContext, 230, null, "您需要重新开通付款码", ResourceUtil.getString(this.activity.mContext, "qb_tenpay_btn_cancel"), ResourceUtil.getString(this.activity.mContext, "qb_tenpay_qrcode_reopen"), new QrcodePayActivity$12$1(this), new QrcodePayActivity$12$2(this)).show();
        return;
      }
      if ("131721031".equals(localObject))
      {
        CustomDialogUtil.create(this.activity.mContext, 230, null, "您需要重新开通付款码", ResourceUtil.getString(this.activity.mContext, "qb_tenpay_btn_cancel"), ResourceUtil.getString(this.activity.mContext, "qb_tenpay_qrcode_reopen"), new QrcodePayActivity$12$3(this), new QrcodePayActivity$12$4(this)).show();
        return;
      }
    }
    String str = this.data.optString("retcode");
    if (this.cmd.equals(QrPayCommand.NAME))
    {
      // Result 4 for the QR pay command is dropped here and never routed.
      if (this.resultCode == 4)
        return;
      if (this.resultCode == 3)
      {
        // The refresh-pending flag is cleared whatever follows, so a later refresh can be
        // requested again.
        this.activity.refreshRequested = false;
        // A failed refresh that was started by binding a card only clears its flag and returns
        // silently, with no dialog and no routing.
        if (this.activity.bindCardRefresh)
        {
          this.activity.bindCardRefresh = false;
          return;
        }
        if ("-1".equals(str))
        {
          CustomDialogUtil.create(this.activity.mContext, 230, null, "当前网络异常，无“码”可用，请重新连接网络后重试", ResourceUtil.getString(this.activity.mContext, "tenpay_dialog_ok"), 0, null, new QrcodePayActivity$12$5(this)).show();
          this.activity.addTraceData("paycode.used-up.", "show");
          return;
        }
      }
    }
    // Routing is skipped only when all three conditions hold: retcode "-1", the balance command,
    // and result 6. For example, balance/6/"0" is routed and balance/6/"-1" is not.
    if ((!"-1".equals(str)) || (!this.cmd.equals(BalanceCommand.NAME)) || (this.resultCode != 6))
      CommandRouter.route(this.activity.mContext, this.cmd, this.resultCode, this.data, this.activity.mEnterType);
  }
}
