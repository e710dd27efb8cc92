/*
 * Forwards save-flow events to the pay manager's payCallBack. Each handler first dismisses the
 * wait dialog, then passes the event on only if payCallBack is set, so a null callback just closes
 * the dialog. The arguments go through unchanged except in needVerifyCode, which adds the
 * manager's current channel.
 */
package com.pay.buyManager;

import com.pay.http.APBaseHttpAns;
import com.pay.ui.common.APUICommonMethod;

final class SaveCallbackRelay implements IAPSaveCallBack {
    private APPayManager payManager;

    SaveCallbackRelay(APPayManager payManager2) {
        this.payManager = payManager2;
    }

    public final void MbCheck(boolean needverify, String channelId) {
        APUICommonMethod.dismissWaitDialog();
        if (this.payManager.payCallBack != null) {
            this.payManager.payCallBack.MbCheck(needverify, channelId);
        }
    }

    /**
     * The payCallBack check only gates the call; the login error itself goes to loginErrorProgress
     * with code 4 rather than to payCallBack.
     */
    public final void onLoginValid() {
        APUICommonMethod.dismissWaitDialog();
        if (this.payManager.payCallBack != null) {
            this.payManager.loginErrorProgress(4);
        }
    }

    public final void onSaveFail(APBaseHttpAns ans, String errorMsg) {
        APUICommonMethod.dismissWaitDialog();
        if (this.payManager.payCallBack != null) {
            this.payManager.payCallBack.onSaveFail(ans, errorMsg);
        }
    }

    public final void onSaveSucc(APBaseHttpAns ans, String param) {
        APUICommonMethod.dismissWaitDialog();
        if (this.payManager.payCallBack != null) {
            this.payManager.payCallBack.onSaveSucc(ans, param);
        }
    }

    /**
     * Only closes the wait dialog; the token ID and relay parameter are not used and payCallBack
     * is not told.
     */
    public final void onTenpaySucc(String tokenId, String relayParam) {
        APUICommonMethod.dismissWaitDialog();
    }

    public final void needMb(int remain, String chinfo, String tel, boolean isPwd) {
        APUICommonMethod.dismissWaitDialog();
        if (this.payManager.payCallBack != null) {
            this.payManager.payCallBack.needMb(remain, chinfo, tel, isPwd);
        }
    }

    public final void needVerifyCode(boolean isResendCode, String tel, String amt) {
        APUICommonMethod.dismissWaitDialog();
        if (this.payManager.payCallBack != null) {
            this.payManager.payCallBack.needVerifyCode(isResendCode, this.payManager.getCurrentChannel(), tel, amt);
        }
    }

    public final void needPhonePwd() {
        APUICommonMethod.dismissWaitDialog();
        if (this.payManager.payCallBack != null) {
            this.payManager.payCallBack.needPhonePwd();
        }
    }
}
