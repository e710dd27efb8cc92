package com.pay.ui.channel;

import android.content.DialogInterface;
import android.view.KeyEvent;

import sdk.StatReporter;

final class HfBackKeyListener implements android.content.DialogInterface.OnKeyListener {

    HfBackKeyListener(APHFPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting on ACTION_UP only, each back press is reported once. Returning
        // false leaves the key to the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            StatReporter.getInstance().report("sdk.hfpop.keyback", activity.sourceType);
        }
        return false;
    }

    final APHFPayActivity activity;

}
