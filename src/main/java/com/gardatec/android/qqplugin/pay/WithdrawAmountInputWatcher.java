/*
 * Keeps the withdrawal form's submit button in step with the amount field. After each edit it
 * checks the field's text against the form's minimum amount and toggles the button only when its
 * state changes. Each toggle is reported under a key chosen by whether the form has a bank card.
 * An invalid amount also resets the form's input state, and every edit ends by refreshing the
 * amount state and views.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class WithdrawAmountInputWatcher implements TextWatcher {
   private WithdrawActivity form;

   WithdrawAmountInputWatcher(WithdrawActivity activity) {
      this.form = activity;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // Reads the form's field rather than the passed Editable.
      String amountText = this.form.amountInput.getText().toString();
      // The submit button is enabled only for a non-empty, valid amount that is not just dots
      if (amountText.length() > 0 && (!amountText.startsWith(".") || !amountText.endsWith(".")) && WithdrawActivity.isAmountValid(this.form, amountText, "" + this.form.minAmount)) {
         // Checking first sends a report only on a real disabled-to-enabled transition, not on
         // every keystroke.
         if (!this.form.submitButton.isEnabled()) {
            this.form.submitButton.setEnabled(true);
            if (this.form.hasBankCard) {
               TenpayReporter.buildReportShort(this.form.context, this.form.pageCode, "cash.index.enable", "", "", 2, "", this.form.resultReceiver);
            } else {
               TenpayReporter.buildReportShort(this.form.context, this.form.pageCode, "cash.nocardindex.enable", "", "", 2, "", this.form.resultReceiver);
            }
         }
      } else {
         if (this.form.submitButton.isEnabled()) {
            this.form.submitButton.setEnabled(false);
            if (this.form.hasBankCard) {
               TenpayReporter.buildReportShort(this.form.context, this.form.pageCode, "cash.index.disable", "", "", 2, "", this.form.resultReceiver);
            } else {
               TenpayReporter.buildReportShort(this.form.context, this.form.pageCode, "cash.nocardindex.disable", "", "", 2, "", this.form.resultReceiver);
            }
         }

         // Runs on every invalid edit, even when the button was already disabled.
         WithdrawActivity.resetInputState(this.form);
      }

      this.form.refreshAmountState();
      this.form.refreshAmountViews();
   }

   /**
    * Only the after-change callback does work; this one and the next are no-ops.
    */
   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
