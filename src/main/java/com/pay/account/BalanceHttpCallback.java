/*
 * Receives the answer to the balance query sent by H5BalanceLauncher.getBalance and decides
 * whether the H5 page opens. Stop and error close the wait dialog and log the message. A finished
 * answer with code 1018, 1094 or 1099 closes the dialog and shows a busy toast with the code
 * appended. Any other code, including 0, is passed to launchH5.
 */
package com.pay.account;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.common.APUICommonMethod;

import app.pay.Logger;

final class BalanceHttpCallback implements IAPHttpAnsObserver {

    final H5BalanceLauncher launcher;

    BalanceHttpCallback(H5BalanceLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onStop(APBaseHttpAns msg) {
        Logger.log("APH5Balance", "getBalance onStop");
        APUICommonMethod.dismissWaitDialog();
        Logger.error(-1, msg.getResultMessage());
    }

    @Override
    public void onFinish(APBaseHttpAns msg) {
        Logger.log("APH5Balance", "getBalance onFinish, msg=" + msg.toString());
        int errCode = msg.getResultCode();
        switch (errCode) {
            case 0:
                launcher.launchH5(errCode);
                break;
            case 1018:
            case 1094:
            case 1099:
                APUICommonMethod.dismissWaitDialog();
                APUICommonMethod.showToastAlert(launcher.context, "系统繁忙,请稍后再试" + errCode, null,
                        true);
                Logger.error(-1, msg.getResultMessage());
                break;
            // Other non-zero codes still open the page, but launchH5 leaves the balance out for
            // them and closes the wait dialog itself.
            default:
                launcher.launchH5(errCode);
                break;

        }
    }

    @Override
    public void onError(APBaseHttpAns msg) {
        Logger.log("APH5Balance", "getBalance onError, msg=" + msg.toString());
        APUICommonMethod.dismissWaitDialog();
        Logger.error(-1, msg.getResultMessage());
    }
}
