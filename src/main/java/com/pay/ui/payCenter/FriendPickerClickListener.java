/*
 * Opens a friend-picker activity from the buy-input screen. It passes a receiver through which the
 * chosen friend comes back to the activity's ChooseFriendCallback.
 */
package com.pay.ui.payCenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.view.View;

import com.pay.ui.common.APUICommonMethod;

final class FriendPickerClickListener implements
		android.view.View.OnClickListener {

	FriendPickerClickListener(APBuyInputNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The callback is built once and reused. Its Handler is bound to the thread running
		// onClick, the UI thread, so results are delivered there.
		if (this.activity.friendCallback == null)
			this.activity.friendCallback = new APBuyInputNumActivity.ChooseFriendCallback(
					this.activity, new Handler());
		// Writing the callback to a Parcel and reading it back through ResultReceiver.CREATOR
		// yields a plain ResultReceiver that forwards to the original. The receiving side
		// therefore never needs the subclass.
		Parcel parcel = Parcel.obtain();
		this.activity.friendCallback.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		ResultReceiver receiver = (ResultReceiver) ResultReceiver.CREATOR
				.createFromParcel(parcel);
		parcel.recycle();
		try {
			// The target is found by class name; if it cannot be loaded, the exception is printed
			// and nothing starts.
			Intent intent = new Intent(this.activity.getOutActivity(),
					Class.forName("com.tencent.mobileqq.activity.ForwardRecentActivity"));
			intent.putExtra("forward_type", 15);
			intent.putExtra("choose_friend_title", "选择我的好友");
			intent.putExtra("choose_friend_is_qqfriends", true);
			intent.putExtra("choose_friend_is_contacts", false);
			intent.putExtra("choose_friend_callback", receiver);
			APUICommonMethod.startActivityForResultSafely(
					this.activity.getOutActivity(), intent, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final APBuyInputNumActivity activity;
}
