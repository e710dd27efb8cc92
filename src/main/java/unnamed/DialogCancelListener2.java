package unnamed;

import android.content.DialogInterface;

import com.pay.ui.channel.APHFPayActivity;

/**
 * Only cancels the dialog; the activity argument is not kept.
 */
public final class DialogCancelListener2 implements DialogInterface.OnClickListener {
	public DialogCancelListener2(APHFPayActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
