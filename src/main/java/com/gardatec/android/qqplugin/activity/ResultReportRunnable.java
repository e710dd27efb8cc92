package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.hongbao.RequestSender;

import org.json.JSONObject;

/**
 * Posted work that hides the owner's progress bar, if there is one. It then hands the failed
 * answer on (RequestSender: the error dialog, then the owner's onRetCodeError once it closes).
 */
final class ResultReportRunnable implements Runnable {
    private BalanceActivity owner = null;
    private final String cmdName;
    private final int cmdType;
    private final JSONObject params;

    ResultReportRunnable(final BalanceActivity balanceActivity, final String name, final int type, final JSONObject json) {
        this.owner = balanceActivity;
        this.cmdName = name;
        this.cmdType = type;
        this.params = json;
    }

    @Override
    public final void run() {
        if (this.owner.progressBar != null) this.owner.progressBar.setVisibility(View.GONE);
        RequestSender.send(this.owner.context, this.cmdName, this.cmdType, this.params, this.owner.enterType);
    }
}
