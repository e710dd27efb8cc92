/*
 * When a watched view gains focus while the custom keyboard is visible, hides the custom keyboard
 * and toggles the system soft input.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class PanelFocusListener implements View.OnFocusChangeListener {

    private TransferActivity activity;

    PanelFocusListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus, or a missing or already hidden custom keyboard, does nothing.
        if (hasFocus && this.activity.customKeyboard != null && this.activity.customKeyboard.getVisibility() == View.VISIBLE) {
            this.activity.customKeyboard.setVisibility(View.GONE);
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
