/*
 * Whenever a watched view's focus changes, checks whether PayActivity3's password field (not the
 * view v) is focused, and if so posts a FocusCheckRunnable to the activity's handler.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class FocusChangeListener4 implements View.OnFocusChangeListener {
    PayActivity3 activity = null;

    FocusChangeListener4(final PayActivity3 payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        if (this.activity.passwordEdit.isFocused()) this.activity.handler.post(new FocusCheckRunnable(this));
    }
}
