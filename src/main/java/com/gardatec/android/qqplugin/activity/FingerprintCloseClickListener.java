/*
 * Reports identify.index.close when the fingerprint dialog's close button is pressed, using report
 * id 134 when payType is 0 and 133 otherwise.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class FingerprintCloseClickListener implements DialogInterface.OnClickListener {
    private FingerPayActivity owner;

     FingerprintCloseClickListener(FingerPayActivity activity) {
         owner = activity;
     }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = 133;
        if (owner.payType == 0) {
            i = 134;
        }
        TenpayReporter.addReportShort(owner.reportSource, i, "identify.index.close",
                owner.sessionId, owner.realFee, owner.reportParamOne, owner.reportParamTwo,
                owner.reportReceiver);
    }
}
