/*
 * Opens an external friend-picker activity so the user can choose a recipient. It passes that
 * activity a callback that routes the chosen friend back into the purchase activity's receiver.
 */
package com.pay.ui.payCenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.view.View;

final class ChooseFriendOnClickListener implements android.view.View.OnClickListener {

    private APBuyInputNumActivity activity;

    ChooseFriendOnClickListener(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    	// The receiver is created once and kept on the activity, so later clicks reuse the same
    	// one.
    	if(activity.mChoFriReceiver == null)
    		activity.mChoFriReceiver = activity.new ChooseFriendReceiver(new Handler());
    	
    	// Writing the receiver to a parcel and reading it back gives a plain ResultReceiver that
    	// still forwards results to the original through its binder, so the picker need not know
    	// the subclass.
    	Parcel parcel1 = Parcel.obtain();
    	activity.mChoFriReceiver.writeToParcel(parcel1, 0);
    	parcel1.setDataPosition(0);
    	ResultReceiver resultreceiver = (ResultReceiver)ResultReceiver.CREATOR.createFromParcel(parcel1);
    	parcel1.recycle();
    	
    	try {
    		// If this class cannot be loaded, the exception is printed and nothing is launched.
    		Class cforward = Class.forName("com.tencent.mobileqq.activity.ForwardRecentActivity");
			Intent iforward = new Intent(activity.getOutActivity(), cforward);
			iforward.putExtra("forward_type", 15);
			iforward.putExtra("choose_friend_title", "选择我的好友");
			iforward.putExtra("choose_friend_is_qqfriends", true);
			iforward.putExtra("choose_friend_is_contacts", false);
			iforward.putExtra("choose_friend_callback", resultreceiver);
			activity.getOutActivity().startActivityForResult(iforward, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
