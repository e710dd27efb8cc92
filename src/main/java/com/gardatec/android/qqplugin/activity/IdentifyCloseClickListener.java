/*
 * Closing the identify dialog cancels the flow. The activity returns code 0 with an empty retmsg,
 * reports redpackets.identify.close and finishes.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class IdentifyCloseClickListener implements DialogInterface.OnClickListener {
    private GraphbActivity owner;

    IdentifyCloseClickListener(GraphbActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("retmsg", "");
        // The result is stored before finish so the caller can receive it.
        owner.setResultData(0, bundle);
        TenpayReporter.addReportShort(owner.reportSource, owner.getReportId(), "redpackets.identify.close", "", "", 2, "", owner.reportReceiver);
        owner.finish();
    }
}
