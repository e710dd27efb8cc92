/*
 * Dialog click handler that passes its stored result bundle to the enclosing activity's
 * sendCallback with code -1, whatever button was pressed, then finishes that activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

class PayActivity$15$1 implements DialogInterface.OnClickListener {
    final PayActivity$15 outer;
    final Bundle result;

    PayActivity$15$1(PayActivity$15 outer, Bundle result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.activity.sendCallback(-1, this.result);
        // Finishing comes after sendCallback, so the callback call is made while the activity is
        // still open.
        this.outer.activity.finish();
    }
}
