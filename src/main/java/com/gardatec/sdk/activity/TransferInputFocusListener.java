package com.gardatec.sdk.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the tips view and asks for the soft keyboard each time the input gains focus; losing focus
 * does nothing.
 */
final class TransferInputFocusListener implements View.OnFocusChangeListener {
    private final QQTransferActivity activity;

    TransferInputFocusListener(QQTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 获得焦点时
        if (hasFocus) {
            if (activity.tipsView != null && activity.tipsView.getVisibility() == View.VISIBLE) {
                activity.tipsView.setVisibility(View.GONE);
            }
            InputMethodManager o = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is requested whenever a manager exists.
            if (o != null) {
                o.showSoftInput(activity.inputEdit, 0);
            }
        }
    }
}
