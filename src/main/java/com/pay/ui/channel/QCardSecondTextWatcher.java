/*
 * Restyles the second QCard field after every edit. Empty text hides the clear button and sets a
 * 16sp size with a lighter hint color. Any text shows the clear button and switches to 19sp with a
 * darker hint. In portrait, non-empty text is also passed to the activity's formatInput.
 */
package com.pay.ui.channel;

import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class QCardSecondTextWatcher implements TextWatcher {

    private APQCardPayActivity activity;

    QCardSecondTextWatcher(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            activity.secondInputEdit.getClearButton().setVisibility(View.GONE);
            activity.secondInputEdit.getEditText().setTextSize(16.0f);
            activity.secondInputEdit.getEditText().setHintTextColor(0xff999999);
        } else {
            activity.secondInputEdit.getClearButton().setVisibility(View.VISIBLE);
            activity.secondInputEdit.getEditText().setTextSize(19.0f);
            activity.secondInputEdit.getEditText().setHintTextColor(0xff333333);
            // Formatting runs only in portrait; in landscape the text stays as typed and only the
            // styling changes.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                activity.formatInput(s, activity.secondEditText);
        }
    }

    /**
     * Left empty because only the final text in afterTextChanged matters.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}
