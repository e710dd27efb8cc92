/*
 * Result receiver for the friend chooser. It takes the first uin from choose_friend_uins, shows it
 * in the transfer activity's uin input, marks a friend as chosen and clicks the confirm button to
 * continue the flow.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.util.ArrayList;

final class FriendChooseReceiver extends ResultReceiver {
    private final QQTransferActivity activity;

    public FriendChooseReceiver(QQTransferActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultData != null) {
            ArrayList<String> uins = resultData
                    .getStringArrayList("choose_friend_uins");
            // A missing or empty list, or a missing input view, leaves the activity untouched; any
            // uins after the first are ignored.
            if (uins != null && uins.size() > 0
                    && activity.uinInput != null) {
                activity.friendUin = uins.get(0);
                activity.uinInput.setText(activity.friendUin);
                activity.friendChosen = true;
                activity.confirmButton.performClick();
            }
        }
    }
}
