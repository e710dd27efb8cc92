package com.gardatec.sdk.activity;

import android.view.View;

final class ShowInputRunnable3 implements Runnable {

   final WithdrawFocusListener2 listener;


   ShowInputRunnable3(WithdrawFocusListener2 listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      // The keyboard is shown, then pointed at the password field.
      this.listener.activity.keyboard.setVisibility(View.VISIBLE);
      this.listener.activity.keyboard.setInputEditText(this.listener.activity.passwdInput);
   }
}
