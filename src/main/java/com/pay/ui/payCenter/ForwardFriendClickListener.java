/*
 * Opens a friend picker for paying on a friend's behalf. On click it creates the activity's shared
 * result receiver if needed, copies it through a Parcel, and starts the picker activity, looked up
 * by class name, with that copy as the callback. Results sent to the copy are delivered to the
 * original receiver on its Handler.
 */
package com.pay.ui.payCenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.view.View;

import com.pay.ui.common.APUICommonMethod;

/**
 * 代充好友选择。
 */
final class ForwardFriendClickListener implements View.OnClickListener {
	final APBuyInputNumActivity act;
	ForwardFriendClickListener(APBuyInputNumActivity a){ act = a; }

	@Override
	public void onClick(View v) {
		// The receiver is created once and reused on later clicks; its Handler binds to the thread
		// running onClick, so results arrive there.
		if(act.chooseFriendReceiver == null){
			act.chooseFriendReceiver = act.new ChooseFriendResultReceiver(new Handler());
		}
		Parcel p = Parcel.obtain();
		act.chooseFriendReceiver.writeToParcel(p, 0);
		// Rewind before reading; otherwise createFromParcel would start at the end of what was
		// just written.
		p.setDataPosition(0);
		ResultReceiver receiverForSending = ResultReceiver.CREATOR.createFromParcel(p);
		p.recycle();
		
		try {
			// Class.forName throws when the class cannot be loaded; the catch below then only
			// prints the trace and nothing is launched.
			Class<?> c = Class.forName("com.tencent.mobileqq.activity.ForwardRecentActivity");
			Intent fIntent = new Intent(act.getOutActivity(), c);
			fIntent.putExtra("forward_type", 15);
			fIntent.putExtra("choose_friend_title", "选择我的好友");
			fIntent.putExtra("choose_friend_is_qqfriends", true);
			fIntent.putExtra("choose_friend_is_contacts", false);
			fIntent.putExtra("choose_friend_callback", receiverForSending);
			APUICommonMethod.launchForResult(act.getOutActivity(), fIntent, 0);
		} catch (Exception e) { e.printStackTrace(); }
	}

}
