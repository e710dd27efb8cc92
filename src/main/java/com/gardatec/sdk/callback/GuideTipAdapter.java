/*
 * Handles the guide dialog for minors. Action 1 chains on to the privacy dialog with the same
 * callback, so the caller still gets one final result; any other action reports 1, user cancelled.
 */
package com.gardatec.sdk.callback;

import cooperation.qwallet.plugin.FakeUrl;

final class GuideTipAdapter extends FakeUrl.FakeAdapter {
    /**
     * The caller's callback, passed on unchanged to showPrivacyTip.
     */
    final ResultCallback callback;

    final RealNameChecker verifier;

    GuideTipAdapter(com.gardatec.sdk.callback.RealNameChecker checker, com.gardatec.sdk.callback.ResultCallback resultCallback) {
        this.verifier = checker;
        this.callback = resultCallback;
    }

    public boolean onBlHandleFakeurl(FakeUrl.FakeInfo guideFakeInfo, int actId) {

        if (actId == 1) {
            // already get parent's permission
            verifier.showPrivacyTip(callback);

        } else {
            callback.onResult(1);
        }

        return true;
    }
}
