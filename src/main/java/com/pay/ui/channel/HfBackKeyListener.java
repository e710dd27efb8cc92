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
        // 4 is KEYCODE_BACK and 1 is ACTION_UP, so each back press is reported once. Returning
        // false leaves the key to the dialog's default handling.
        if (keyCode == 4 && event.getAction() == 1) {
            StatReporter.getInstance().report("sdk.hfpop.keyback", activity.sourceType);
        }
        return false;
    }

    final APHFPayActivity activity;

}
