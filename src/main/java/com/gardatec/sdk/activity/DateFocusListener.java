/*
 * Focus handler shared by the date and CVV fields of the valid-date activity. Gaining focus shows
 * the field's clear icon and hides the system soft keyboard. It then refreshes the right-side
 * drawables so that only the focused field carries its icon, and shows the in-app keyboard 200 ms
 * later through DateKeyboardShowRunnable. Losing focus hides the clear icon, and hides the in-app
 * keyboard unless one of the two fields is still focused.
 */
package com.gardatec.sdk.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorrario.R;
import com.gardatec.sdk.view.ClearableEditText;

final class DateFocusListener implements View.OnFocusChangeListener {
    final ChangeValidDateActivity activity;

    DateFocusListener(ChangeValidDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v instanceof ClearableEditText) {
                ((ClearableEditText) v).showClearIcon();
            }
            // The system IME is hidden so that only the in-app keyboard, shown after the delay,
            // takes input.
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            Drawable imgAddded;
            // Compound drawables are indexed left, top, right, bottom; only index 2 (right) is
            // replaced, and the other three are passed back unchanged.
            if (this.activity.cvvInput.hasFocus()) {
                imgAddded = this.activity.getResources().getDrawable(R.drawable.t);
                // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
                // intrinsic width and height.
                imgAddded.setBounds(0, 0, imgAddded.getIntrinsicWidth(), imgAddded.getIntrinsicHeight());
                this.activity.cvvInput.setCompoundDrawables(this.activity.cvvInput.getCompoundDrawables()[0], this.activity.cvvInput.getCompoundDrawables()[1], imgAddded, this.activity.cvvInput.getCompoundDrawables()[3]);
                this.activity.cvvInput.setCompoundDrawablePadding(3);
            } else {
                this.activity.cvvInput.setCompoundDrawables(this.activity.cvvInput.getCompoundDrawables()[0], this.activity.cvvInput.getCompoundDrawables()[1], null, this.activity.cvvInput.getCompoundDrawables()[3]);
            }
            if (this.activity.dateInput.hasFocus()) {
                imgAddded = this.activity.getResources().getDrawable(R.drawable.bt);
                imgAddded.setBounds(0, 0, imgAddded.getIntrinsicWidth(), imgAddded.getIntrinsicHeight());
                this.activity.dateInput.setCompoundDrawables(this.activity.dateInput.getCompoundDrawables()[0], this.activity.dateInput.getCompoundDrawables()[1], imgAddded, this.activity.dateInput.getCompoundDrawables()[3]);
                this.activity.dateInput.setCompoundDrawablePadding(3);
            } else {
                this.activity.dateInput.setCompoundDrawables(this.activity.dateInput.getCompoundDrawables()[0], this.activity.dateInput.getCompoundDrawables()[1], null, this.activity.dateInput.getCompoundDrawables()[3]);
            }
            // Posting on v delays showing the keyboard by 200 ms; the return skips the focus-loss
            // code below.
            v.postDelayed(new DateKeyboardShowRunnable(this, v), 200);
            return;
        }
        if (v instanceof ClearableEditText) {
            ((ClearableEditText) v).hideClearIcon();
        }
        if (!(this.activity.dateInput.isFocused() || this.activity.cvvInput.isFocused())) {
            this.activity.keyboard.setVisibility(View.GONE);
        }
    }
}
