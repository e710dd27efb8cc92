/*
 * Handles a tap on the balance screen's top-up control by asking the owning BalanceActivity for
 * the charge info, then logging a "wallet.balance.charge" click report with the owner's page id
 * and report source.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class BalanceChargeClickListener implements View.OnClickListener {
    private BalanceActivity owner = null;

    BalanceChargeClickListener(final BalanceActivity balanceActivity) {
        this.owner = balanceActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.requestChargeInfo();
        TenpayReporter.addReportShort(this.owner.uin, this.owner.getReportPageId(), "wallet.balance.charge", "", "", 2, "", this.owner.reportSource);
    }
}
