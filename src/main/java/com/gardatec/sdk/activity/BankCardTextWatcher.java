/*
 * Watches a field and, when its text reaches exactly three characters, reveals the bank row, hides
 * the hint and moves focus to the first empty field among name, ID number, card number and phone.
 * For the name and card number fields it also posts delayed runnables on the activity's handler.
 * Those runnables call BindBankActivity.focusAndShowInput after focus has already been requested.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class BankCardTextWatcher implements TextWatcher {

   final BindBankActivity activity;


   BankCardTextWatcher(BindBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // Runs only at exactly three characters, so typing a fourth character does nothing. Deleting
      // back to three runs it again.
      if(editable.length() == 3) {
         // The guide shows only the first time the row becomes visible.
         if(this.activity.bankRowLayout.getVisibility() != View.VISIBLE) {
            this.activity.bankRowLayout.setVisibility(View.VISIBLE);
            if(this.activity.isIndividual) {
               this.activity.showGuide("name");
            } else {
               this.activity.showGuide("holderinfo");
            }
         }

         this.activity.hintView.setVisibility(View.GONE);
         // The first visible, enabled and empty field wins, in the order name, ID number, card
         // number. The phone field is checked only for being empty.
         if(this.activity.nameInput.getVisibility() == View.VISIBLE && this.activity.nameInput.isEnabled() && this.activity.nameInput.getText().toString().length() == 0) {
            this.activity.nameInput.requestFocus();
            // After 100 ms, CardFocusRunnable passes nameInput to focusAndShowInput.
            this.activity.handler.postDelayed(new CardFocusRunnable(this), 100L);
         } else if(this.activity.idNumberInput.getVisibility() == View.VISIBLE && this.activity.idNumberInput.isEnabled() && this.activity.idNumberInput.getText().toString().length() == 0) {
            this.activity.idNumberInput.requestFocus();
         } else if(this.activity.bankCardInput.getVisibility() == View.VISIBLE && this.activity.bankCardInput.isEnabled() && this.activity.bankCardInput.getText().toString().length() == 0) {
            this.activity.bankCardInput.requestFocus();
            // After 200 ms, TailFocusRunnable handles bankCardInput and hides tipView.
            this.activity.handler.postDelayed(new TailFocusRunnable(this), 200L);
         } else if(this.activity.phoneInput.getText().toString().length() == 0) {
            this.activity.phoneInput.requestFocus();
         }
      }

   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
