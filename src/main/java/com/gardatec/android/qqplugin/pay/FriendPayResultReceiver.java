/*
 * Receives the outcome of a friend-pay flow on the given Handler and acts on PayActivity. Code 1
 * records a success result and opens friendPayPath. Code 0 with a non-null bundle sends a
 * friend-pay request for the first chosen friend. Any other code, or code 0 with a null bundle,
 * does nothing.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.TenpayInterface;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.List;

import org.json.JSONObject;

final class FriendPayResultReceiver extends ResultReceiver {
    private PayActivity activity;

    FriendPayResultReceiver(PayActivity payActivity, Handler handler) {
        super(handler);
        this.activity = payActivity;
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle bundle) {
        super.onReceiveResult(resultCode, bundle);
        // Code 1 sets result -11012 with a success retmsg bundle and opens friendPayPath.
        if (resultCode == 1) {
            Bundle bundle2 = new Bundle();
            JSONObject message = new JSONObject();
            // If putOpt fails, retmsg is just the empty JSON object "{}" and the result is still
            // set.
            try {
                message.putOpt("err_msg", this.activity.getString(R.string.qb_tenpay_friendpay_success));
            } catch (Exception e) {
            }
            bundle2.putString("retmsg", message.toString());
            this.activity.setPayResult(-11012, bundle2);
            Utils.openUrl(this.activity.context, this.activity.friendPayPath);
        } else if (resultCode == 0 && bundle != null) {
            try {
                // Only the first entry of choose_friend_uins is sent. An empty list makes get(0)
                // throw, which the catch below prints, and no request goes out.
                List stringArrayList = bundle.getStringArrayList("choose_friend_uins");
                String feedback = bundle.getString("choose_friend_feedback");
                // The callback receiver taken from the bundle and the activity's own
                // resultReceiver are both handed to sendFriendPayRequest.
                ResultReceiver resultReceiver = (ResultReceiver) bundle.getParcelable("callback");
                if (stringArrayList != null) {
                    TenpayInterface.sendFriendPayRequest(this.activity.context, this.activity.tokenId, this.activity.uin, this.activity.skey, this.activity.skeyType, (String) stringArrayList.get(0), feedback, resultReceiver, this.activity.resultReceiver);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
