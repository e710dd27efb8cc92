/*
 * Delayed step posted by BankCardTextWatcher that hands the activity and its nameInput to
 * BindBankActivity.focusAndShowInput.
 */
package com.gardatec.sdk.activity;

final class CardFocusRunnable implements Runnable {

   final BankCardTextWatcher watcher;


   CardFocusRunnable(BankCardTextWatcher watcher) {
      this.watcher = watcher;
   }

   @Override
   public void run() {
      BindBankActivity.focusAndShowInput(this.watcher.activity, this.watcher.activity.nameInput);
   }
}
