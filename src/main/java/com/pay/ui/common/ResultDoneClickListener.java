/*
 * Handles the done button on the result screen; it ends the activity through finishWithSuccess.
 */
package com.pay.ui.common;

import android.view.View;

final class ResultDoneClickListener implements View.OnClickListener {

    final APResultActivity activity;

    ResultDoneClickListener(final APResultActivity anActivity) {
        activity = anActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithSuccess();
    }
}
