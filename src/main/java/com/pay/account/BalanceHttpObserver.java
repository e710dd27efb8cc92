/*
 * Handles an HTTP answer the same way as ActivityHttpObserver, but reaches
 * APBalanceSaveSuccActivity through the activity field of the BalanceKeyCallback it was built
 * with. Every outcome stops the head bar loading, and failures log the result message. Success
 * sets LaunchHelper's balanceLoaded before setAccountBalance runs.
 */
package com.pay.account;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

import app.pay.LaunchHelper;
import app.pay.Logger;

final class BalanceHttpObserver implements IAPHttpAnsObserver {

    final BalanceKeyCallback keyCallback;

    BalanceHttpObserver(BalanceKeyCallback keyCallback) {
        this.keyCallback = keyCallback;
    }

    @Override
    public void onStop(APBaseHttpAns msg) {
        keyCallback.activity.headBar.stopLoading();
        Logger.error(-1, msg.getResultMessage());
    }

    @Override
    public void onFinish(APBaseHttpAns baseAns) {
        keyCallback.activity.headBar.stopLoading();
        LaunchHelper.getInstance().balanceLoaded = true;
        keyCallback.activity.setAccountBalance();
    }

    @Override
    public void onError(APBaseHttpAns msg) {
        keyCallback.activity.headBar.stopLoading();
        Logger.error(-1, msg.getResultMessage());
    }
}
