/*
 * Reports 0, reject tip acknowledged, for any action on the under-age reject dialog, whatever the
 * action id is.
 */
package com.gardatec.sdk.callback;

import cooperation.qwallet.plugin.FakeUrl;

final class RejectTipAdapter extends FakeUrl.FakeAdapter {
    final com.gardatec.sdk.callback.ResultCallback callback;

    RejectTipAdapter(RealNameChecker checker, com.gardatec.sdk.callback.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    public boolean onBlHandleFakeurl(FakeUrl.FakeInfo fakeInfo, int actId) {
        this.callback.onResult(0);
        return true;
    }
}
