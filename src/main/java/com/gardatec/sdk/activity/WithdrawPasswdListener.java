/*
 * Reacts to each password input event on the withdraw confirm screen, reporting an enable or
 * disable stat and switching the confirm button to match.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.StatReporter;
import com.gardatec.sdk.view.OnPasswdInputListener;

final class WithdrawPasswdListener implements OnPasswdInputListener {

   final WithdrawConfirmActivity activity;


   WithdrawPasswdListener(WithdrawConfirmActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPasswdInput() {
      // More than five means six or more characters. The sixth character submits at once through
      // performClick, and deleting one returns to the disabled branch.
      if(this.activity.passwdInput.getInputText().length() > 5) {
         StatReporter.report(this.activity.statContext, this.activity.sessionId, this.activity.orderId, "cash.pwd.enable", "", "", this.activity.payTypeCode, 2, "");
         this.activity.confirmButton.setEnabled(true);
         this.activity.confirmButton.setClickable(true);
         // The button is enabled and made clickable before the programmatic click.
         this.activity.confirmButton.performClick();
      } else {
         StatReporter.report(this.activity.statContext, this.activity.sessionId, this.activity.orderId, "cash.pwd.disable", "", "", this.activity.payTypeCode, 2, "");
         this.activity.confirmButton.setClickable(false);
         this.activity.confirmButton.setEnabled(false);
      }
   }
}
