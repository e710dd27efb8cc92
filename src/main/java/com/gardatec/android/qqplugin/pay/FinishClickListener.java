/*
 * Closes the transfer activity whenever the view this listener is attached to is clicked.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    private TransferActivity activity;

    FinishClickListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

}
