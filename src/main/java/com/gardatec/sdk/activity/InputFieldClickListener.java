/*
 * Shows the custom input keyboard when an input field is tapped. For the bottom field it also
 * scrolls the field into view.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class InputFieldClickListener implements View.OnClickListener {
    final BindBankActivity activity;

    InputFieldClickListener(BindBankActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Does nothing while the keyboard is already showing.
        if (activity.inputKeyboard.getVisibility() == View.GONE) {
            v.postDelayed(new ShowInputRunnable(this, v), 200L);
            if (v == activity.bottomField) {
                // The 300 ms delay runs after the 200 ms keyboard display, so the scroll starts
                // only after the keyboard has been made visible.
                activity.contentView.postDelayed(new ScrollToInputRunnable(this), 300L);
            }
        }
    }
}
