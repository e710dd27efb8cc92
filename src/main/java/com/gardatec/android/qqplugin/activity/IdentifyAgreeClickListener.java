/*
 * Agreeing in the identify dialog records the agreement, asks for the next step, dismisses the
 * dialog and reports redpackets.identify.agree.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class IdentifyAgreeClickListener implements DialogInterface.OnClickListener {
    private GraphbActivity owner;

    IdentifyAgreeClickListener(GraphbActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Agreement is marked before the step request. Step 41 is used when needsIdentify is set,
        // otherwise step 1.
        owner.markIdentifyAgreed();
        if (owner.needsIdentify)
            owner.requestStep(41);
        else {
            owner.requestStep(1);
        }
        dialogInterface.dismiss();
        TenpayReporter.addReportShort(owner.reportSource, owner.getReportId(), "redpackets.identify.agree", "", "", 2, "", owner.reportReceiver);
    }
}
