/*
 * Handles a failed or non-success response on the UI side by branching on the action and request
 * id, then on the retcode in the result. It picks which dialog, callback or form reset follows.
 * The cash request 8 reports the parsed code through sendCallback and then ends the activity and
 * its process. The wallet request 0 dismisses the progress dialog and, on a retcode other than
 * "0", may store a refreshed skey before showing a dialog built from returl, lbutton and rbutton.
 * Every other case, including a wallet retcode of "0", reaches the retcode chain, which clears the
 * password input where needed and shows a code-specific or generic error dialog.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.pay.ActivityCallback;
import com.gardatec.android.qqplugin.pay.CashActions;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.android.qqplugin.util.Logger;

import org.json.JSONObject;

class PayActivity$13
  implements Runnable
{
  /**
   * Enclosing activity whose fields, views and dialogs every branch reads and updates.
   */
  final PayActivity activity;
  private final JSONObject result;
  private final String action;
  private final int requestId;

  PayActivity$13(PayActivity activity, JSONObject result, String action, int requestId)
  {
    this.activity = activity;
    this.result = result;
    this.action = action;
    this.requestId = requestId;
  }

  @Override
  public void run()
  {
    // A null result logs an empty code here.
    Logger.info("CFT", "支付请求的回调，错误码：" + (this.result == null ? "" : this.result.optString("retcode")));
    if ((this.action.equals(CashActions.ACTION)) && (this.requestId == 8))
    {
      Bundle bundle = new Bundle();
      // Stays -1 when retcode is missing or not numeric: optString gives "" and parseInt throws,
      // so both "" and "abc" send -1.
      int retcode = -1;
      try
      {
        retcode = Integer.parseInt(this.result.optString("retcode"));
      }
      catch (NumberFormatException e)
      {
      }
      // The message is wrapped as {"err_msg": retmsg} JSON text under the bundle key retmsg, the
      // same shape the wallet branch builds below.
      JSONObject errObj = new JSONObject();
      try
      {
        errObj.putOpt("err_msg", this.result.optString("retmsg"));
      }
      catch (Exception e)
      {
      }
      bundle.putString("retmsg", errObj.toString());
      this.activity.sendCallback(retcode, bundle);
      // The activity is finished before the process recorded in mProssesID is killed, so the
      // callback has already been sent when the process ends.
      this.activity.finish();
      Utils.killProcess(this.activity.mContext, this.activity.mProssesID);
      return;
    }
    if ((this.action.equals(ActivityCallback.ACTION)) && (this.requestId == 0))
    {
      Logger.debug("CFT", "mWalletProgressDialog dismiss START");
      if (this.activity.mWalletProgressDialog != null)
        this.activity.mWalletProgressDialog.dismiss();
      Logger.debug("CFT", "mWalletProgressDialog dismiss END");
      // Only a retcode other than "0", or no result at all, is handled here; a "0" falls through
      // to the retcode chain below.
      if ((this.result == null) || (!"0".equals(this.result.optString("retcode"))))
      {
        int errCode = -1;
        String errMsg = "";
        // With a null result the callback carries -1 and an empty message.
        if (this.result != null)
        {
          try
          {
            errCode = Integer.parseInt(this.result.optString("retcode"));
          }
          catch (NumberFormatException e)
          {
          }
          errMsg = this.result.optString("retmsg");
        }
        Bundle bundle = new Bundle();
        JSONObject errObj = new JSONObject();
        try
        {
          errObj.putOpt("err_msg", errMsg);
        }
        catch (Exception e)
        {
        }
        bundle.putString("retmsg", errObj.toString());
        // Built once and used as the right-button listener of the non-prefixed URL dialog and as
        // the listener passed to showErrCustomDialog.
        PayActivity$13$1 callbackListener = new PayActivity$13$1(this, errCode, bundle);
        String returnUrl = this.result == null ? "" : this.result.optString("returl");
        String leftButton = this.result == null ? "" : this.result.optString("lbutton");
        String rightButton = this.result == null ? "" : this.result.optString("rbutton");
        // A custom dialog needs all three of returl, lbutton and rbutton to be non-empty;
        // otherwise control goes straight to showErrCustomDialog.
        if ((!Utils.isEmpty(returnUrl)) && (!Utils.isEmpty(leftButton)) && (!Utils.isEmpty(rightButton)))
        {
          // A non-empty skey replaces mSkey and mTrans_seq_Wallet even on this error path.
          String skey = this.result.optString("skey");
          if (!TextUtils.isEmpty(skey))
          {
            this.activity.mSkey = skey;
            this.activity.mTrans_seq_Wallet = this.result.optInt("trans_seq");
            int skeyExpire = this.result.optInt("skey_expire");
            if (skeyExpire != 0)
            {
              // skey_expire is in seconds, and the 1000L factor keeps the product in long; for
              // example, 7200 gives now plus 7,200,000 ms. A zero expiry keeps the old expiry time
              // and saves nothing.
              this.activity.mSkeyExpireTime = (System.currentTimeMillis() + skeyExpire * 1000L);
              Logger.info(PayActivity.TAG, "skeyexpire time is " + this.activity.mSkeyExpireTime);
              this.activity.saveDefaultSkey(this.activity.mSkeyExpireTime, this.activity.mSkey, this.activity.mTrans_seq_Wallet);
            }
          }
          // A returl without the tenpaysdk prefix gets a two-button dialog with a left listener
          // built from the URL and callbackListener on the right, then returns.
          if (!returnUrl.startsWith("tenpaysdk"))
          {
            DialogUtil.createDialog(this.activity.mContext, 230, null, errMsg, leftButton, rightButton, new PayActivity$13$4(this, returnUrl), callbackListener).show();
            return;
          }
          PayActivity$13$2 dismissListener = new PayActivity$13$2(this);
          // Takes the text after the last '/', or the whole URL if there is none; for example,
          // "a/b/bindCardVerifyX" yields "bindCardVerifyX".
          String urlAction = returnUrl.substring(returnUrl.lastIndexOf('/') + 1);
          if ((urlAction != null) && (urlAction.startsWith("bindCardVerify")))
          {
            PayActivity$13$3 verifyListener = new PayActivity$13$3(this, urlAction);
            DialogUtil.createDialog(this.activity.mContext, 230, null, errMsg, leftButton, rightButton, verifyListener, dismissListener).show();
            return;
          }
        }
        // Reached when the URL fields are incomplete, or when a prefixed URL names an action other
        // than bindCardVerify.
        this.activity.showErrCustomDialog(this.result, callbackListener);
        return;
      }
    }
    // Code-specific branches are tested first; any other retcode reaches the generic else branch.
    String retcode = this.result.optString("retcode");
    String retmsg = this.result.optString("retmsg");
    if ("66202015".equals(retcode))
    {
      // Reports the event before the dialog is shown; the 66209020 branch does the same two steps
      // in the opposite order.
      ReportUtil.reportWithPassFlag(this.activity.mUin, this.activity.getProcessType(), "pay.hold-up.show", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
      DialogUtil.createDialog(this.activity.mContext, 230, null, this.result.optString("retmsg"), ResourceUtil.getString(this.activity.mContext, ResourceIds.errorLeftButton), ResourceUtil.getString(this.activity.mContext, ResourceIds.holdUpRightButton), new PayActivity$13$5(this), new PayActivity$13$6(this)).show();
    }
    else if ("66209020".equals(retcode))
    {
      DialogUtil.createDialog(this.activity.mContext, 230, null, this.result.optString("retmsg"), ResourceUtil.getString(this.activity.mContext, ResourceIds.errorLeftButton), ResourceUtil.getString(this.activity.mContext, ResourceIds.conditionErrorRightButton), new PayActivity$13$7(this), new PayActivity$13$8(this)).show();
      ReportUtil.reportWithPassFlag(this.activity.mUin, this.activity.getProcessType(), "condition.error.show", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
    }
    else if ("28010403".equals(retcode))
    {
      // The password entry is cleared and refocused for re-entry, and for mIsSixPasswdUser the
      // confirm button is also disabled.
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
      DialogUtil.createDialog(this.activity.mContext, 230, null, this.result.optString("retmsg"), ResourceUtil.getString(this.activity.mContext, ResourceIds.passwdErrorLeftButton), ResourceUtil.getString(this.activity.mContext, ResourceIds.passwdErrorRightButton), new PayActivity$13$9(this), new PayActivity$13$10(this)).show();
    }
    else if ("88430113".equals(retcode))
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
      // The dialog text comes from resources rather than retmsg, and it is chosen by
      // mIsCreditCard.
      String message = !this.activity.mIsCreditCard.booleanValue() ? ResourceUtil.getMessage(this.activity.mContext, ResourceIds.debitCardErrorMessage) : ResourceUtil.getMessage(this.activity.mContext, ResourceIds.creditCardErrorMessage);
      DialogUtil.createDialog(this.activity.mContext, 230, null, message, ResourceUtil.getString(this.activity.mContext, ResourceIds.cardErrorLeftButton), ResourceUtil.getString(this.activity.mContext, ResourceIds.cardErrorRightButton), new PayActivity$13$11(this), new PayActivity$13$12(this)).show();
    }
    else if ("66209040".equals(retcode))
    {
      // Unlike the other dialogs here, this one is stored in mCardExpireDialog before it is shown.
      this.activity.mCardExpireDialog = DialogUtil.createDialog(this.activity.mContext, 230, null, retmsg, "取消", "更新有效期", new PayActivity$13$13(this), new PayActivity$13$14(this));
      this.activity.mCardExpireDialog.show();
      ReportUtil.report(this.activity.mUin, 15, "creditdatechange.error.show", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, Integer.parseInt("66209040"), this.activity.mIsMidas, this.activity.mCallbackReceiver);
    }
    else
    {
      String returnUrl = this.result.optString("returl");
      String leftButton = this.result.optString("lbutton");
      String rightButton = this.result.optString("rbutton");
      // Unlike the wallet branch, this path requires the tenpaysdk prefix and only handles a
      // changeSelectCard action; anything else falls to the generic error dialog.
      if ((!Utils.isEmpty(returnUrl)) && (!Utils.isEmpty(leftButton)) && (!Utils.isEmpty(rightButton)) && (returnUrl.startsWith("tenpaysdk")))
      {
        String urlAction = returnUrl.substring(returnUrl.lastIndexOf('/') + 1);
        if ((urlAction != null) && (urlAction.startsWith("changeSelectCard")))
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
          DialogUtil.createDialog(this.activity.mContext, 230, null, retmsg, leftButton, rightButton, new PayActivity$13$15(this), new PayActivity$13$16(this)).show();
          return;
        }
      }
      // After the generic dialog, the verification and password views are restored to a usable
      // state.
      PayHelper.showErrorDialog(this.activity.mContext, this.action, this.requestId, this.result, this.activity.mEnterType);
      // The mobile text is rewritten only when a verification mobile exists and differs from
      // mOriginalMobile; a length other than 11 sets it to empty.
      if ((this.activity.mNeedVerifyMobile) && (this.activity.mVerifyMobile != null) && (!this.activity.mVerifyMobile.equals(this.activity.mOriginalMobile)))
      {
        // show only the first three and last two digits of the phone number
        String maskedMobile = "";
        if (this.activity.mVerifyMobile.length() == 11)
          maskedMobile = this.activity.mVerifyMobile.substring(0, 3) + "******" + this.activity.mVerifyMobile.substring(9, 11);
        this.activity.mVerifyMobileTxt.setText(maskedMobile);
      }
      // Password fields are reset only when their layout is on screen.
      if (this.activity.mPasswdLayout.isShown())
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
      }
      // This runs after the password reset, so when nopwdnosms_flag is 1 and the no-password
      // layout is shown, the confirm button ends up enabled even if the reset disabled it.
      if ((this.activity.mPayGateObj != null) && (this.activity.mPayGateObj.optInt("nopwdnosms_flag") == 1) && (this.activity.mNoPasswdLayout.isShown()))
      {
        this.activity.mPayConfirmBtn.setEnabled(true);
        this.activity.mPayConfirmBtn.setClickable(true);
      }
    }
  }
}
