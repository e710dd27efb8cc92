/*
 * Opens ForwardRecentActivity as a friend picker for a payment, passing the title, two content
 * texts and a result callback in the Intent extras.
 */
package com.dorrario.qqproxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.ResultReceiver;

import com.tencent.mobileqq.activity.ForwardRecentActivity;

public class CallFriend {
    public static void chooseFriends(Activity context, String title, String getBalanceInfo, String balanceInfo, ResultReceiver resultReceiver) {
        // With a null receiver the method does nothing and no activity starts.
        if (resultReceiver != null) {
            // Round-trip through a Parcel so the callback can be passed in the Intent
            Parcel parcel = Parcel.obtain();
            resultReceiver.writeToParcel(parcel, 0);
            // Rewinds to the start so the receiver is read back from the bytes just written.
            parcel.setDataPosition(0);
            ResultReceiver callbackReceiver = ResultReceiver.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            Intent intent = new Intent(context, ForwardRecentActivity.class);
            intent.putExtra("forward_type", 15);
            intent.putExtra("choose_friend_title", title);
            intent.putExtra("choose_friend_is_qqfriends", true);
            intent.putExtra("choose_friend_is_contacts", false);
            intent.putExtra("choose_friend_callback", callbackReceiver);
            intent.putExtra("choose_friend_content", getBalanceInfo);
            intent.putExtra("choose_friend_subcontent", balanceInfo);
            intent.putExtra("FORWARD_RECENT_TOPAY_LIST", true);
            // Starts the picker for result with request code 0, so the calling Activity's
            // onActivityResult gets any result.
            context.startActivityForResult(intent, 0);
        }
    }
}
