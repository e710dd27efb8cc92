/*
 * Counts down the resend button's wait each time a message arrives. It decrements the shared
 * static mLeftTime and shows the remaining seconds beside the resend label while the button stays
 * disabled. At zero it re-enables the button and stops mTimer.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Handler;
import android.os.Message;

import com.gardatec.android.qqplugin.util.ResourceHelper;

class CheckBankActivity$6 extends Handler {
   final CheckBankActivity activity;

   CheckBankActivity$6(CheckBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      CheckBankActivity.mLeftTime--;
      String resendText = this.activity.getString(ResourceHelper.getStringId(this.activity.mContext, "tenpay_resend_text"));
      if(CheckBankActivity.mLeftTime > 0) {
         resendText = new StringBuilder(String.valueOf(resendText)).append("(").append(CheckBankActivity.mLeftTime).append(")").toString();
         this.activity.mFourthResendBtn.setClickable(false);
         this.activity.mFourthResendBtn.setEnabled(false);
      } else {
         this.activity.mFourthResendBtn.setClickable(true);
         this.activity.mFourthResendBtn.setEnabled(true);
         this.activity.mTimer.cancel();
         // Resets the count so the next countdown starts from 59; the message that takes mLeftTime
         // from 1 to 0 lands here.
         CheckBankActivity.mLeftTime = 59;
      }

      this.activity.mFourthResendBtn.setText(resendText);
   }
}
