/*
 * Watches text input on the payment screen and keeps the confirm button of whichever panel is
 * showing, the password panel or the SMS verify panel, enabled only while the entered text is long
 * enough. A report event is sent only when a button actually changes state. The event name is
 * built from three activity fields: mIsMidas picks between a short process-type report and a full
 * pay report carrying the order fields, mSelectedPayType picks the "yue" or "kj" names, and
 * mWindowStyle picks the small or big variant.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.gardatec.android.qqplugin.util.ReportUtil;

/**
 * Holds no state of its own. The Editable argument is never read; each call reads the activity's
 * current password and verify-code text instead.
 */
class PayActivity$1
  implements TextWatcher
{
  /**
   * The owning activity, whose views and order fields are read and changed on every text change.
   */
  final PayActivity activity;

  PayActivity$1(PayActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Runs after every edit. Example: typing the sixth password character enables the pay button and
   * logs one enable event, and the seventh changes nothing.
   */
  @Override
  public void afterTextChanged(Editable editable)
  {
    // Only the visible panel's input is checked, and the password
    // panel takes priority if both are visible.
    if (this.activity.mPayAuthLayout.getVisibility() == View.VISIBLE)
    {
      // the pay button is enabled once the password has at least 6 characters
      if (this.activity.getPasswd().length() > 5)
      {
        // This check means repeated keystrokes past the threshold do nothing, so the enable event
        // is logged once per transition rather than once per character.
        if (!this.activity.mPayConfirmBtn.isEnabled())
        {
          // Enabled and clickable are always set together so the button looks active and also
          // accepts taps.
          this.activity.mPayConfirmBtn.setEnabled(true);
          this.activity.mPayConfirmBtn.setClickable(true);
          // Midas flows log through reportEvent with only the process type, while other flows log
          // through reportPayEvent with the uin, token, fee, pass flag, source, app info and
          // callback receiver.
          if (this.activity.mIsMidas)
          {
            // Pay type 0 uses the "yue" event names, and any other value uses the "kj" names.
            if (this.activity.mSelectedPayType == 0)
            {
              // Only window styles 0 and 1 have events here, and "big" names go with style 1. Any
              // other style still enables the button but logs nothing.
              if (this.activity.mWindowStyle == 0)
                ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.yue.able");
              else if (this.activity.mWindowStyle == 1)
                ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.yuebig.able");
            }
            else if (this.activity.mWindowStyle == 0)
              ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.kj.able");
            else if (this.activity.mWindowStyle == 1)
              ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.kjbig.able");
          }
          else if (this.activity.mWindowStyle == 0)
            ReportUtil.reportPayEvent(this.activity.mUin, this.activity.getProcessType(), "smallpay.pwd.enable", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
          else if (this.activity.mWindowStyle == 1)
            ReportUtil.reportPayEvent(this.activity.mUin, this.activity.getProcessType(), "bigpay.pwd.enable", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        }
      }
      else if (this.activity.mPayConfirmBtn.isEnabled())
      {
        // This mirrors the enable path. Deleting back to five characters disables the button once
        // and logs the matching disable event.
        this.activity.mPayConfirmBtn.setClickable(false);
        this.activity.mPayConfirmBtn.setEnabled(false);
        if (this.activity.mIsMidas)
        {
          if (this.activity.mSelectedPayType == 0)
          {
            if (this.activity.mWindowStyle == 0)
              ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.yue.disable");
            else if (this.activity.mWindowStyle == 1)
              ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.yuebig.disable");
          }
          else if (this.activity.mWindowStyle == 0)
            ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.kj.disable");
          else if (this.activity.mWindowStyle == 1)
            ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.kjbig.disable");
        }
        else if (this.activity.mWindowStyle == 0)
          ReportUtil.reportPayEvent(this.activity.mUin, this.activity.getProcessType(), "smallpay.pwd.disable", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        else if (this.activity.mWindowStyle == 1)
          ReportUtil.reportPayEvent(this.activity.mUin, this.activity.getProcessType(), "bigpay.pwd.disable", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
      }
    }
    else if (this.activity.mVerifyLayout.getVisibility() == View.VISIBLE)
    {
      // the verify button needs a 6-character SMS code
      if (this.activity.mVerifyCodeEdit.getText().toString().length() < 6)
      {
        // The verify panel also handles window style 2. In the Midas branch, style 2 logs the same
        // "bigpay.sms" name whatever the pay type is. Outside Midas, styles 1 and 2 share one
        // event name.
        if (this.activity.mVerifyConfirmBtn.isEnabled())
        {
          this.activity.mVerifyConfirmBtn.setClickable(false);
          this.activity.mVerifyConfirmBtn.setEnabled(false);
          if (this.activity.mIsMidas)
          {
            if (this.activity.mSelectedPayType == 0)
            {
              if (this.activity.mWindowStyle == 0)
                ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.yuemsg.disable");
              else if (this.activity.mWindowStyle == 1)
                ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.yuebigmsg.disable");
              else if (this.activity.mWindowStyle == 2)
                ReportUtil.reportEvent(this.activity.getProcessType(), "bigpay.sms.disable");
            }
            else if (this.activity.mWindowStyle == 0)
              ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.kjmsg.disable");
            else if (this.activity.mWindowStyle == 1)
              ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.kjbigmsg.disable");
            else if (this.activity.mWindowStyle == 2)
              ReportUtil.reportEvent(this.activity.getProcessType(), "bigpay.sms.disable");
          }
          else if (this.activity.mWindowStyle == 0)
            ReportUtil.reportPayEvent(this.activity.mUin, this.activity.getProcessType(), "smallpay.sms.disable", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
          else if (this.activity.mWindowStyle == 1)
            ReportUtil.reportPayEvent(this.activity.mUin, this.activity.getProcessType(), "bigpay.sms.disable", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
          else if (this.activity.mWindowStyle == 2)
            ReportUtil.reportPayEvent(this.activity.mUin, this.activity.getProcessType(), "bigpay.sms.disable", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        }
      }
      else if (!this.activity.mVerifyConfirmBtn.isEnabled())
      {
        // Reaching six or more code characters re-enables the verify button once and logs the
        // enable event that matches the current pay type and window style.
        this.activity.mVerifyConfirmBtn.setClickable(true);
        this.activity.mVerifyConfirmBtn.setEnabled(true);
        if (this.activity.mIsMidas)
        {
          if (this.activity.mSelectedPayType == 0)
          {
            if (this.activity.mWindowStyle == 0)
              ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.yuemsg.able");
            else if (this.activity.mWindowStyle == 1)
              ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.yuebigmsg.able");
            else if (this.activity.mWindowStyle == 2)
              ReportUtil.reportEvent(this.activity.getProcessType(), "bigpay.sms.enable");
          }
          else if (this.activity.mWindowStyle == 0)
            ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.kjmsg.able");
          else if (this.activity.mWindowStyle == 1)
            ReportUtil.reportEvent(this.activity.getProcessType(), "tenpay.kjbigmsg.able");
          else if (this.activity.mWindowStyle == 2)
            ReportUtil.reportEvent(this.activity.getProcessType(), "bigpay.sms.enable");
        }
        else if (this.activity.mWindowStyle == 0)
          ReportUtil.reportPayEvent(this.activity.mUin, this.activity.getProcessType(), "smallpay.sms.enable", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        else if (this.activity.mWindowStyle == 1)
          ReportUtil.reportPayEvent(this.activity.mUin, this.activity.getProcessType(), "bigpay.sms.enable", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        else if (this.activity.mWindowStyle == 2)
          ReportUtil.reportPayEvent(this.activity.mUin, this.activity.getProcessType(), "bigpay.sms.enable", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
      }
    }
  }

  /**
   * This method is required by TextWatcher but left empty, because all checks run in
   * afterTextChanged.
   */
  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
  {
  }

  /**
   * This method is also left empty, so mid-edit changes trigger no checks and no reports.
   */
  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
  }
}
