package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.hongbao.RequestSender;

import org.json.JSONObject;

final class ResponseRunnable implements Runnable {
    private BankCardInfoActivity owner;
    private final String bankType;
    private final int requestCode;
    private final JSONObject params;

    ResponseRunnable(BankCardInfoActivity owner, String bankType, int requestCode, JSONObject params) {
        this.owner = owner;
        this.bankType = bankType;
        this.requestCode = requestCode;
        this.params = params;
    }

    @Override
    public final void run() {
        // The progress bar is hidden only if present, then the failed answer is handed on: the
        // screen's onRetCodeError and the error dialog.
        if (this.owner.progressBar != null) this.owner.progressBar.setVisibility(View.GONE);
        RequestSender.send(this.owner.context, bankType, requestCode, params, this.owner.enterType);
    }
}
