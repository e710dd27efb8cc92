package com.gardatec.sdk.activity;

import android.view.View;

final class WithdrawConfirmShowKeyboardRunnable implements Runnable {

   final WithdrawConfirmFocusListener listener;


   WithdrawConfirmShowKeyboardRunnable(WithdrawConfirmFocusListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      // The keyboard is shown, then pointed at the password field.
      this.listener.activity.keyboard.setVisibility(View.VISIBLE);
      this.listener.activity.keyboard.setInputEditText(this.listener.activity.passwdInput);
   }
}
