package com.gardatec.sdk.activity;

import android.view.View;

final class TailFocusRunnable implements Runnable {

   final BankCardTextWatcher watcher;


   TailFocusRunnable(BankCardTextWatcher watcher) {
      this.watcher = watcher;
   }

   @Override
   public void run() {
      // Delayed step for the card number field; it also hides tipView.
      BindBankActivity.focusAndShowInput(this.watcher.activity, this.watcher.activity.bankCardInput);
      this.watcher.activity.tipView.setVisibility(View.GONE);
   }
}
