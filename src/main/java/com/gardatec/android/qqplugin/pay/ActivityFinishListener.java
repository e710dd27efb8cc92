/*
 * Dialog button handler that sets the host activity's result to -1 with no extras and then
 * finishes that activity, closing the screen.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;

final class ActivityFinishListener
        implements DialogInterface.OnClickListener {
    private PayResponseHandler host;

    ActivityFinishListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.activity.setResultWith(-1, (Bundle) null);
        this.host.activity.finish();
    }
}
