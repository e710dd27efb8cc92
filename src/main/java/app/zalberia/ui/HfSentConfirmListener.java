/*
 * Confirm button handler for the sent dialog: it cancels the dialog, logs the sent event, then
 * starts the result query on the activity.
 */
package app.zalberia.ui;

import android.content.DialogInterface;

import com.pay.ui.channel.APHFPayActivity;

public final class HfSentConfirmListener implements DialogInterface.OnClickListener {
	final APHFPayActivity	activity;

	public HfSentConfirmListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is closed before the query starts.
		dialog.cancel();
		PayReporter.getInstance().addRecord("sdk.hfpop.sent", this.activity.reportData);
		APHFPayActivity.startResultQuery(this.activity);
	}
}
