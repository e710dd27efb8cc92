package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 *  输入满5个字符后，把焦点移到下一个未填写的输入框
 */
final class PayContext implements TextWatcher {

    BindCardActivity activity;

    PayContext(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Acts only at exactly 5 characters. Deleting from 6 back to 5 also triggers it, but
        // pasting past 5 in one edit skips it.
        if (editable.length() == 5) {
            activity.inputTracker.onLengthReached();

            // An empty visible leading field takes priority and returns early, so the holder row
            // stays hidden until that field is filled.
            if ((activity.leadingInput.getVisibility() == View.VISIBLE)
                    && (activity.leadingInput.getText().toString().length() == 0)) {
                activity.leadingInput.requestFocus();
                return;
            }

            /**
             * 显示持卡人行布局
             */
            if (activity.holderRow.getVisibility() != View.VISIBLE) {
                activity.holderRow.setVisibility(View.VISIBLE);
                // useNameKey selects which key is passed to showHolderField.
                if (activity.useNameKey) {
                    activity.showHolderField("name");
                } else {
                    activity.showHolderField("holderinfo");
                }
            }

            activity.expandedPanel.setVisibility(View.GONE);

            // Focus moves to the first field in this order that is visible, enabled and empty. The
            // last field is checked only for emptiness.
            if ((activity.primaryInput.getVisibility() == View.VISIBLE) && (activity.primaryInput.isEnabled())
                    && (activity.primaryInput.getText().toString().length() == 0)) {
                activity.primaryInput.requestFocus();
                // Runs 200 ms later on the activity handler, after this focus request.
                activity.handler.postDelayed(new ClearFieldTask(PayContext.this), 200);
            } else if ((activity.middleInput.getVisibility() == View.VISIBLE) && (activity.middleInput.isEnabled())
                    && (activity.middleInput.getText().toString().length() == 0)) {
                activity.middleInput.requestFocus();
            } else if ((activity.secondaryInput.getVisibility() == View.VISIBLE) && (activity.secondaryInput.isEnabled())
                    && (activity.secondaryInput.getText().toString().length() == 0)) {
                activity.secondaryInput.requestFocus();
                // Same 200 ms delay as the primary-field branch.
                activity.handler.postDelayed(new HoldHintRunnable(PayContext.this), 200);
            } else if (activity.lastInput.getText().toString().length() == 0) {
                activity.lastInput.requestFocus();
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}

}
