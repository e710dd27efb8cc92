/*
 * Cancels the dialog on any button click and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import com.pay.ui.channel.APHFPayActivity;

public final class HFDialogCancelListener implements DialogInterface.OnClickListener {
	public HFDialogCancelListener(APHFPayActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
