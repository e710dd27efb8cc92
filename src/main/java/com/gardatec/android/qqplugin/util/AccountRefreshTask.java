/*
 * Runnable that, when run on a pool thread, hands the callback's context and refreshKey, plus the
 * saved reply, to AccountRefresher.refresh.
 */
package com.gardatec.android.qqplugin.util;

import org.json.JSONObject;

final class AccountRefreshTask implements Runnable {
    private JSONObject response;
    private AccountInfoCallback callback;

    AccountRefreshTask(AccountInfoCallback accountInfoCallback, JSONObject jSONObject) {
        this.callback = accountInfoCallback;
        this.response = jSONObject;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AccountRefresher.refresh(this.callback.context, this.callback.refreshKey, this.response);
    }
}
