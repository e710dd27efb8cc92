/*
 * Focus handler for the phone and CVV fields of the phone-number activity, shaped like
 * DateFocusListener but managing the right-side icon of the CVV field only. Gaining focus shows
 * the clear icon, hides the system keyboard, sets or clears the CVV icon, and shows the in-app
 * keyboard 200 ms later through PhoneKeyboardShowRunnable. Losing focus hides the clear icon, and
 * hides the keyboard when neither field is focused.
 */
package com.gardatec.sdk.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorrario.R;
import com.gardatec.sdk.view.ClearableEditText;

final class PhoneFocusListener implements View.OnFocusChangeListener {
    final ChangePhoneNumActivity activity;

    PhoneFocusListener(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v instanceof ClearableEditText) {
                ((ClearableEditText) v).showClearIcon();
            }
            // The system IME is hidden so that it doesn't compete with the in-app keyboard shown
            // after the delay.
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            Drawable imgAddded;
            if (this.activity.cvvInput.hasFocus()) {
                imgAddded = this.activity.getResources().getDrawable(R.drawable.t);
                imgAddded.setBounds(0, 0, imgAddded.getIntrinsicWidth(), imgAddded.getIntrinsicHeight());
                // Only the right drawable (index 2 of left, top, right, bottom) changes; the
                // others are passed back as they are, after bounds are set to the intrinsic size
                // that setCompoundDrawables requires.
                this.activity.cvvInput.setCompoundDrawables(this.activity.cvvInput.getCompoundDrawables()[0], this.activity.cvvInput.getCompoundDrawables()[1], imgAddded, this.activity.cvvInput.getCompoundDrawables()[3]);
                this.activity.cvvInput.setCompoundDrawablePadding(3);
            } else {
                this.activity.cvvInput.setCompoundDrawables(this.activity.cvvInput.getCompoundDrawables()[0], this.activity.cvvInput.getCompoundDrawables()[1], null, this.activity.cvvInput.getCompoundDrawables()[3]);
            }
            // Delays the keyboard by 200 ms; the return skips the focus-loss code.
            v.postDelayed(new PhoneKeyboardShowRunnable(this, v), 200);
            return;
        }
        if (v instanceof ClearableEditText) {
            ((ClearableEditText) v).hideClearIcon();
        }
        if (!(this.activity.phoneInput.isFocused() || this.activity.cvvInput.isFocused())) {
            this.activity.keyboard.setVisibility(View.GONE);
        }
    }
}
