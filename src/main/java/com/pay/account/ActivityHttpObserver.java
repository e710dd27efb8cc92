/*
 * Handles the answer to an HTTP request for APBalanceSaveSuccActivity. Every outcome stops the
 * head bar's loading indicator, and stop and error log the result message with code -1. A finished
 * request sets LaunchHelper's shared balanceLoaded flag and then has the activity call
 * setAccountBalance.
 */
package com.pay.account;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

import app.pay.LaunchHelper;
import app.pay.Logger;

final class ActivityHttpObserver implements IAPHttpAnsObserver {

    /**
     * Held as a strong reference, so the activity stays reachable until one of the three callbacks
     * has run.
     */
    final APBalanceSaveSuccActivity activity;

    ActivityHttpObserver(APBalanceSaveSuccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(APBaseHttpAns msg) {
        activity.headBar.stopLoading();
        Logger.error(-1, msg.getResultMessage());
    }

    @Override
    public void onFinish(APBaseHttpAns baseAns) {
        activity.headBar.stopLoading();
        LaunchHelper.getInstance().balanceLoaded = true;
        activity.setAccountBalance();
    }

    @Override
    public void onError(APBaseHttpAns msg) {
        activity.headBar.stopLoading();
        Logger.error(-1, msg.getResultMessage());
    }
}
