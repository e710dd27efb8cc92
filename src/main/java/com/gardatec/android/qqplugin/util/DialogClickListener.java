/*
 * Adapts a plain click listener for a MessageDialog button, forwarding each click unchanged to the
 * wrapped listener.
 */
package com.gardatec.android.qqplugin.util;

import android.view.View;

class DialogClickListener implements View.OnClickListener {
    final MessageDialog dialog;
    private final View.OnClickListener listener;

    DialogClickListener(MessageDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
