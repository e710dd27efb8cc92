/*
 * Cancel button handler for the sent dialog: it logs the not-sent event and cancels the dialog
 * without starting a result query.
 */
package app.zalberia.ui;

import android.content.DialogInterface;

import com.pay.ui.channel.APHFPayActivity;

public final class HfSentCancelListener implements DialogInterface.OnClickListener {
	final APHFPayActivity	activity;

	public HfSentCancelListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface v, int which) {
		PayReporter.getInstance().addRecord("sdk.hfpop.nonsent", this.activity.reportData);
		v.cancel();
	}
}
