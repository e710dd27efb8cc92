/*
 * Once the entry has 18 characters and no '*', checks it with BindBankActivity.isValidIdNumber and
 * marks idNumberInput valid or invalid.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BankNumberTextWatcher implements TextWatcher {

   final BindBankActivity activity;


   BankNumberTextWatcher(BindBankActivity activity) {
      this.activity = activity;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // 42 is '*', a masked number is not checked
      if(editable.length() == 18 && editable.toString().indexOf(42) < 0) {
         // Upper-casing lets a lowercase letter pass like its capital. On success, focus moves to
         // phoneInput only while the phone field is empty.
         if(BindBankActivity.isValidIdNumber(editable.toString().toUpperCase())) {
            if(this.activity.phoneInput.getText().toString().length() == 0) {
               this.activity.phoneInput.requestFocus();
            }

            this.activity.idNumberInput.showValid();
         } else {
            this.activity.idNumberInput.showInvalid();
         }
      }

   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
