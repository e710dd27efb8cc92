/*
 * Receives the friend chooser's reply, puts the first chosen account into the activity's account
 * editor, and advances the form by clicking the next button as a user would.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.util.ArrayList;

final class FriendChooserResultReceiver extends ResultReceiver {

    private TransferActivity activity;

    public FriendChooserResultReceiver(TransferActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultData != null) {
            ArrayList<String> friends = resultData.getStringArrayList("choose_friend_uins");
            // Only the first account is used; a missing or empty list, or an absent editor, leaves
            // the form untouched.
            if (friends != null && friends.size() > 0 && this.activity.accountEditor != null) {
                this.activity.chosenUin = friends.get(0);
                this.activity.accountEditor.setText(this.activity.chosenUin);
                // Marks the account as picked rather than typed; the reset listener clears this
                // flag.
                this.activity.fromFriendChooser = true;
                this.activity.nextButton.performClick();
            }
        }
    }
}
