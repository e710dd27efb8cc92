/*
 * Dialog button handler that only cancels the dialog, with no report record and no activity
 * change.
 */
package app.zalberia.ui;

import android.content.DialogInterface;

import com.pay.ui.channel.APHFPayActivity;

public final class HfDialogCancelListener implements DialogInterface.OnClickListener {
	final APHFPayActivity	activity;

	public HfDialogCancelListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
