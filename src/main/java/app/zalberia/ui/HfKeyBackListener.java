/*
 * Key listener for a dialog that logs a back-key event when the Back key is released.
 */
package app.zalberia.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.ui.channel.APHFPayActivity;

/**
 * 对话框返回键松开时上报
 */
public final class HfKeyBackListener implements DialogInterface.OnKeyListener {
	final APHFPayActivity	activity;

	public HfKeyBackListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			PayReporter.getInstance().addRecord("sdk.hfpop.keyback", this.activity.reportData);
		}
		// Returning false leaves the key unconsumed, so the dialog still handles Back in its
		// normal way.
		return false;
	}
}
