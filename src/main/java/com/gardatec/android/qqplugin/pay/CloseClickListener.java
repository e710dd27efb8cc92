/*
 * Dialog button handler that sends a short report with key identify.index.close, using code 134
 * when owner.authMode is 0 and 133 for any other mode, plus the owner's token, report data and
 * page details.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class CloseClickListener implements DialogInterface.OnClickListener {

    private FingerPayActivity owner;

    CloseClickListener(FingerPayActivity fingerPayActivity) {
        owner = fingerPayActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int code = owner.authMode == 0 ? 134 : 133;
        TenpayReporter.buildReportShort(owner.uin, code, "identify.index.close", owner.payToken, owner.reportData,
                owner.version, owner.pageName, owner.receiver);
    }
}
