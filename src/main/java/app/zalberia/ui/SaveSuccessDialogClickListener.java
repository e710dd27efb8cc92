/*
 * Dialog button handler that runs the builder's pending follow action if present, cancels the
 * dialog and opens the balance save success screen from the stored context.
 */
package app.zalberia.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.pay.account.APBalanceSaveSuccActivity;

public final class SaveSuccessDialogClickListener implements DialogInterface.OnClickListener {

	final ConfirmDialog.Builder holder;
	final Context context;

	public SaveSuccessDialogClickListener(ConfirmDialog.Builder holder, Context context) {
		this.holder = holder;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (holder.follow != null) {
			holder.follow.submitFollow();
		}
		// 去到充值完成界面
		dialog.cancel();
		Intent intent = new Intent();
		intent.setClass(context, APBalanceSaveSuccActivity.class);
		// context should be an Activity, because starting without FLAG_ACTIVITY_NEW_TASK from
		// other contexts can throw.
		context.startActivity(intent);
	}
}
