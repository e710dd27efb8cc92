/*
 * On any focus change, posts a FocusChangeTask to PayActivity's handler only while inputView
 * itself holds focus. It checks that view's state, not the view or flag passed in.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class PayInputFocusListener implements View.OnFocusChangeListener {
    /**
     * Package-private so FocusChangeTask can reach the activity.
     */
    PayActivity owner;

    PayInputFocusListener(PayActivity activity) {
        owner = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean b) {
        if (owner.inputView.isFocused()) {
            owner.handler.post(new FocusChangeTask(this));
        }
    }
}
