/*
 * Opens an external friend-chooser activity, which it finds by class name, and gives it a
 * ResultReceiver that reports back to the activity's ChooseFriendReceiver.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.view.View;

import com.pay.ui.payCenter.APBuyInputNumActivity;
import com.pay.ui.payCenter.APBuyInputNumActivity.ChooseFriendReceiver;

public final class ForwardToFriendClickListener implements View.OnClickListener {
	final APBuyInputNumActivity activity;

public ForwardToFriendClickListener(APBuyInputNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public void onClick(View view) {
		// The receiver is created on the first click and reused by later clicks.
		if(this.activity.resultReceiver == null) {
			this.activity.resultReceiver = new ChooseFriendReceiver(this.activity, new Handler());
		}

		// Writing the receiver to a Parcel and reading it back gives a plain ResultReceiver that
		// forwards to the original through its binder. This lets the extra be unparceled by
		// another process that lacks the ChooseFriendReceiver subclass.
		Parcel parcel = Parcel.obtain();
		this.activity.resultReceiver.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		ResultReceiver receiver = ResultReceiver.CREATOR.createFromParcel(parcel);
		parcel.recycle();

		// If the class cannot be loaded or the launch throws, the stack trace is printed and
		// nothing else happens.
		try {
			Class activityClass = Class.forName("com.tencent.mobileqq.activity.ForwardRecentActivity");
			Intent intent = new Intent(this.activity.getOutActivity(), activityClass);
			intent.putExtra("forward_type", 15);
			intent.putExtra("choose_friend_title", "选择我的好友");
			intent.putExtra("choose_friend_is_qqfriends", true);
			intent.putExtra("choose_friend_is_contacts", false);
			intent.putExtra("choose_friend_callback", receiver);
			UiCommonMethod.startActivityForResultWithAnim(this.activity.getOutActivity(), intent, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
