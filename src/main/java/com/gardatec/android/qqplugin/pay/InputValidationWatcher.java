/*
 * Revalidates whichever form step is visible after each edit, enabling the next button once the
 * account text is long enough and the confirm button once the amount text is a valid amount. The
 * account panel is checked first, so it wins if both panels are visible. Any exception during
 * validation is printed and swallowed, so a bad edit cannot crash the activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.dorrario.qqproxy.QUIProxy;
import com.gardatec.android.qqplugin.util.Utils;

// 实现对输入框内容的验证
final class InputValidationWatcher implements TextWatcher {

    private TransferActivity activity;

    InputValidationWatcher(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            // Account step: more than four characters, for example five digits, enables the next
            // button; four or fewer disables it.
            if (this.activity.accountPanel.getVisibility() == View.VISIBLE) {
                this.activity.accountEditor.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED);
                if (this.activity.accountEditor.getText().length() > 4) {
                    // The current state is checked first so repeated edits do not re-apply the
                    // same state.
                    if (!this.activity.nextButton.isEnabled()) {
                        this.activity.nextButton.setEnabled(true);
                        this.activity.nextButton.setClickable(true);
                    }
                } else if (this.activity.nextButton.isEnabled()) {
                    this.activity.nextButton.setClickable(false);
                    this.activity.nextButton.setEnabled(false);
                }
            } else if (this.activity.amountPanel.getVisibility() == View.VISIBLE) {
                this.activity.amountEditor.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED);
                String contentStr = this.activity.amountEditor.getText().toString();
                // Rejects empty text, a leading or trailing dot such as ".5" or "5.", and anything
                // Utils.isAmountFormat refuses.
                if (contentStr.length() <= 0 || contentStr.startsWith(".") || contentStr.endsWith(".") || !Utils.isAmountFormat(contentStr)) {
                    if (this.activity.confirmButton.isEnabled()) {
                        this.activity.confirmButton.setClickable(false);
                        this.activity.confirmButton.setEnabled(false);
                    }
                } else {
                    // The threshold is compared against the amount times 100, so with a threshold
                    // of 50000 an entry of 500 gives 50000 and triggers the warning; a
                    // non-positive threshold or empty message disables it.
                    float amount = Float.parseFloat(contentStr);
                    if (this.activity.amountWarnThreshold > 0 && !TextUtils.isEmpty(this.activity.amountWarnMessage) && amount * 100.0F >= this.activity.amountWarnThreshold && !TextUtils.isEmpty(this.activity.amountWarnMessage)) {
                        // The toast appears on every qualifying edit, not only the first one.
                        QUIProxy.showQQToast(this.activity.context, this.activity.amountWarnMessage);
                    }
                    if (!this.activity.confirmButton.isEnabled()) {
                        this.activity.confirmButton.setEnabled(true);
                        this.activity.confirmButton.setClickable(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
