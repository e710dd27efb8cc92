/*
 * Handles a tap on the balance screen's cash-out control by asking the owning BalanceActivity to
 * start the cash-out, then logging a "wallet.balance.cash" click report with the owner's page id
 * and report source.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class BalanceCashClickListener implements View.OnClickListener {
    private BalanceActivity owner = null;

    BalanceCashClickListener(final BalanceActivity balanceActivity) {
        this.owner = balanceActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.requestCashOut();
        TenpayReporter.addReportShort(this.owner.uin, this.owner.getReportPageId(), "wallet.balance.cash", "", "", 2, "", this.owner.reportSource);
    }
}
