/*
 * Holds one bank's credit-card and debit-card JSON; either field may stay null.
 */
package com.gardatec.android.qqplugin.pay;

import org.json.JSONObject;

public final class BankCardData {
    public JSONObject creditInfo;
    public JSONObject debitInfo;

    public BankCardData() {
    }
}
