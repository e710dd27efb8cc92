/*
 * Handles a command response for the deposit activity, branching on the "retcode" string in the
 * response data. Three codes get special handling: two clear the password input and show a
 * two-button dialog, and one sends a bank-list request. Any other response goes to
 * CommandRouter.handleResponse, after which a visible password field is cleared and refocused.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.command.BankListCommand;
import com.gardatec.android.qqplugin.command.ActionName;
import com.gardatec.android.qqplugin.command.CommandRouter;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;

import org.json.JSONObject;

class HbDepositActivity$13
  implements Runnable
{
  final HbDepositActivity activity;
  /**
   * Compared with ActionName.NAME; that type together with code 1 closes the loading dialog.
   */
  private final String type;
  private final int code;
  private final JSONObject data;

  HbDepositActivity$13(HbDepositActivity activity, String type, int code, JSONObject data)
  {
    this.activity = activity;
    this.type = type;
    this.code = code;
    this.data = data;
  }

  public void run()
  {
    // Only that type and code close the dialog, and other responses leave it showing. Nulling the
    // field prevents a later dismiss on the same object.
    if ((ActionName.NAME.equals(this.type)) && (1 == this.code) && (this.activity.loadingDialog != null))
    {
      this.activity.loadingDialog.dismiss();
      this.activity.loadingDialog = null;
    }
    // optString returns an empty string when retcode is absent, so such responses match no special
    // code and fall through to CommandRouter.
    String str = this.data.optString("retcode");
    if ("28010403".equals(str))
    {
      // Only six-digit password users get their field cleared in this branch, and the normal
      // password field keeps what was typed.
      if (this.activity.mIsSixPasswdUser)
      {
        this.activity.mSixPasswdEdit.setInputText("");
        this.activity.mSixPasswdEdit.requestFocus();
        this.activity.mPayConfirmBtn.setClickable(false);
        this.activity.mPayConfirmBtn.setEnabled(false);
      }
      // The buttons are wired to $13$1 and $13$2, which receive this runnable to reach the
      // activity. The return skips CommandRouter.handleResponse and the field reset below.
      CustomDialogUtil.createDialog(this.activity.mContext, 230, null, this.data.optString("retmsg"), ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_retry"), ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_find_pwd"), new HbDepositActivity$13$1(this), new HbDepositActivity$13$2(this)).show();
      return;
    }
    if ("88430113".equals(str))
    {
      if (this.activity.mIsSixPasswdUser)
      {
        this.activity.mSixPasswdEdit.setInputText("");
        this.activity.mSixPasswdEdit.requestFocus();
        this.activity.mPayConfirmBtn.setClickable(false);
        this.activity.mPayConfirmBtn.setEnabled(false);
      }
      else
      {
        this.activity.mNormalPasswdEdit.setText("");
        this.activity.mNormalPasswdEdit.requestFocus();
      }
      // A true mIsCreditCard selects the xyk message string, and false selects the cxk one.
      String str1 = !this.activity.mIsCreditCard.booleanValue() ? ResourceUtil.getString(this.activity.mContext, "qb_tenpay_pay_not_enough_cxk") : ResourceUtil.getString(this.activity.mContext, "qb_tenpay_pay_not_enough_xyk");
      CustomDialogUtil.createDialog(this.activity.mContext, 230, null, str1, ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_dialog_cancel"), ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_pay_not_enough_change_bank"), new HbDepositActivity$13$3(this), new HbDepositActivity$13$4(this)).show();
      return;
    }
    if ("28010400".equals(str))
    {
      // Requests the bank list with request code 3 and a loading message; nothing else in this
      // runnable runs for this code.
      this.activity.sendActivityRequest(3, null, BankListCommand.NAME, this.activity.getString(ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_loading_text")));
      return;
    }
    CommandRouter.handleResponse(this.activity.mContext, this.type, this.code, this.data, this.activity.mEnterType);
    // isShown is true only if the layout and all its ancestors are visible, so a hidden password
    // section is left as it is.
    if (this.activity.passwdLayout.isShown())
    {
      // Six-digit users also get the confirm button disabled, matching the watcher's rule that it
      // stays off until six characters are typed.
      if (this.activity.mIsSixPasswdUser)
      {
        this.activity.mSixPasswdEdit.setInputText("");
        this.activity.mSixPasswdEdit.requestFocus();
        this.activity.mPayConfirmBtn.setClickable(false);
        this.activity.mPayConfirmBtn.setEnabled(false);
        return;
      }
      this.activity.mNormalPasswdEdit.setText("");
      this.activity.mNormalPasswdEdit.requestFocus();
    }
  }
}
