/*
 * Turns the privacy dialog's action into a final result: action 1 reports 2, agreed to the privacy
 * terms, and any other action reports 1, user cancelled.
 */
package com.gardatec.sdk.callback;

import cooperation.qwallet.plugin.FakeUrl;

final class PrivacyTipAdapter extends FakeUrl.FakeAdapter {
    final ResultCallback callback;

    PrivacyTipAdapter(com.gardatec.sdk.callback.RealNameChecker checker, com.gardatec.sdk.callback.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    public boolean onBlHandleFakeurl(FakeUrl.FakeInfo fakeInfo, int actId) {

        if (actId == 1) {
            callback.onResult(2);

        } else {
            callback.onResult(1);
        }
        return true;
    }
}
