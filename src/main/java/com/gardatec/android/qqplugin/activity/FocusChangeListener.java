/*
 * Handles focus changes for the phone-change inputs. On focus gained it notifies a
 * ClearableEditText and hides the soft keyboard. It shows a clear icon at the right of
 * newPhoneInput only while that field holds focus, and schedules a FocusDelayRunnable 200 ms
 * later. On focus lost it notifies the field, and hides the hint once neither phone field is
 * focused.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gardatec.android.qqplugin.control.ClearableEditText;
import com.gardatec.android.qqplugin.util.ActionCodes;
import com.gardatec.android.qqplugin.util.ResourceIds;

final class FocusChangeListener implements View.OnFocusChangeListener {
    ChangePhoneActivity host;

    FocusChangeListener(ChangePhoneActivity bb1) {
        host = bb1;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            if (view instanceof ClearableEditText) {
                ((ClearableEditText) view).onFocusGained();
            }
            ((InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            if (host.newPhoneInput.hasFocus()) {
                // Bounds must be set before setCompoundDrawables, which uses them as given. Index
                // 2 is the right-hand slot, and the other three slots are kept as they were.
                Drawable drawable = host.getResources().getDrawable(ResourceIds.getDrawableId(ActionCodes.iconClear));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                host.newPhoneInput.setCompoundDrawables(host.newPhoneInput.getCompoundDrawables()[0], host.newPhoneInput.getCompoundDrawables()[1], drawable, host.newPhoneInput.getCompoundDrawables()[3]);
                host.newPhoneInput.setCompoundDrawablePadding(3);
            } else {
                host.newPhoneInput.setCompoundDrawables(host.newPhoneInput.getCompoundDrawables()[0], host.newPhoneInput.getCompoundDrawables()[1], null, host.newPhoneInput.getCompoundDrawables()[3]);
            }
            view.postDelayed(new FocusDelayRunnable(this, view), 200);
            return;
        }
        if (view instanceof ClearableEditText) {
            ((ClearableEditText) view).onFocusLost();
        }
        if (!host.oldPhoneInput.isFocused() && !host.newPhoneInput.isFocused()) {
            host.hintView.setVisibility(View.GONE);
        }
    }
}
