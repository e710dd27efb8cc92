/*
 * Confirm button of the pay hold-up dialog. It gathers the activation activity's uin, token, skey
 * and transaction sequence into request parameters, sends them to the hold-up-go URL, and reports
 * a "pay.hold-up.go" stat event.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.StatReporter;

import java.util.HashMap;

final class PayConfirmListener implements android.content.DialogInterface.OnClickListener {

    PayConfirmListener(ActivateTenpayAccount activateTenpayAccount) {
        activity = activateTenpayAccount;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        HashMap hashMap = new HashMap();
        hashMap.put("uin", activity.uin);
        hashMap.put("token_id", activity.tokenId);
        hashMap.put("skey", activity.skey);
        // skey_type is always sent as "0".
        hashMap.put("skey_type", "0");
        // transSeq becomes a string by appending it to an empty string, so 5 becomes "5".
        hashMap.put("trans_seq", (new StringBuilder()).append("").append(activity.transSeq).toString());
        activity.sendRequest(Constants.HOLD_UP_GO_URL, hashMap);
        StatReporter.report(activity.statSession, activity.uin, activity.getStatPageId(), "pay.hold-up.go", activity.tokenId, activity.bargainorId, activity.comeFrom, activity.payMode, activity.reportExtra);
    }

    final ActivateTenpayAccount activity;
}
