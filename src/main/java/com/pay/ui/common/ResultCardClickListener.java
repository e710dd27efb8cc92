/*
 * Opens the session's hint text as a URL through PageLauncher when the card view on the result
 * activity is clicked.
 */
package com.pay.ui.common;

import android.view.View;

import pay.PageLauncher;
import app.pay.PaySession;

final class ResultCardClickListener implements View.OnClickListener {

    final APResultActivity activity;

    ResultCardClickListener(final APResultActivity anActivity) {
        activity = anActivity;
    }

    @Override
    public void onClick(View v) {
        PageLauncher.openUrl(activity, PaySession.getInstance().getHintText());
    }
}
