/*
 * Handles the close button on the result screen; it ends the activity through finishWithSuccess.
 */
package com.pay.ui.common;

import android.view.View;

final class ResultCloseClickListener implements View.OnClickListener {

    final APResultActivity activity;

    ResultCloseClickListener(final APResultActivity anActivity) {
        activity = anActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithSuccess();
    }
}
