/*
 * Handles the go button of the hold-up dialog. It sends the hold-up go request built from the
 * activity's session fields, then reports a go statistic with the hold-up type.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import java.util.HashMap;

import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.StatReporter;

final class GoHoldUpClickListener implements DialogInterface.OnClickListener {
    final BindBankActivity activity;

    GoHoldUpClickListener(BindBankActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Every parameter value is a string. skey_type is fixed at "0", and trans_seq is turned
        // into text by concatenation, so 1024 becomes "1024".
        HashMap<String, String> param = new HashMap<>();
        param.put("uin", activity.uin);
        param.put("token_id", activity.tokenId);
        param.put("skey", activity.skey);
        param.put("skey_type", "0");
        param.put("trans_seq", "" + activity.transSeq);
        activity.sendRequest(Constants.HOLD_UP_GO_REQUEST, param);
        // The statistic is reported after the request has been handed to sendRequest.
        StatReporter.report(activity.appId, activity.uin, activity.getBindType(), "pay.hold-up.go", activity.bizCode,
                activity.pageId, String.valueOf(activity.holdUpType), activity.extraInfo1, activity.extraInfo2);
    }
}
