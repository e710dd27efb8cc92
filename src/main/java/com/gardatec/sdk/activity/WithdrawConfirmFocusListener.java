package com.gardatec.sdk.activity;

import android.view.View;

final class WithdrawConfirmFocusListener implements View.OnFocusChangeListener {

   final WithdrawConfirmActivity activity;


   WithdrawConfirmFocusListener(WithdrawConfirmActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      // Tests the password field itself rather than hasFocus, so the keyboard is shown only while
      // that field holds focus.
      if(this.activity.passwdInput.isFocused()) {
         this.activity.passwdInput.post(new WithdrawConfirmShowKeyboardRunnable(this));
      }

   }
}
