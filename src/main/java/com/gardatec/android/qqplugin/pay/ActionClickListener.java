/*
 * Forwards a click on the view this listener is attached to into the transfer activity's action
 * method.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

    private TransferActivity activity;

    ActionClickListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.action();
    }
}
