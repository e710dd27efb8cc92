package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class WithdrawConfirmEditorActionListener implements TextView.OnEditorActionListener {

   final WithdrawConfirmActivity activity;


   WithdrawConfirmEditorActionListener(WithdrawConfirmActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      boolean handled = false;
      // Enter is consumed even when fewer than six characters are typed and nothing is submitted.
      if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
         if(this.activity.getPasswdText().length() > 5) {
            this.activity.confirmButton.performClick();
         }

         handled = true;
      }

      return handled;
   }
}
