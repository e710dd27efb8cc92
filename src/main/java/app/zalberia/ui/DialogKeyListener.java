/*
 * Back-key handler for the confirm dialog. When the key is released, it submits any pending follow
 * action. Only when SdkConfig holds a non-empty card type does it also clear activities and report
 * success with the stored code.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.ui.common.APUICommonMethod;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

	final ConfirmDialog.Builder holder;
	final int code;

	public DialogKeyListener(ConfirmDialog.Builder holder, int code) {
		this.holder = holder;
		this.code = code;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (holder.follow != null) {
				holder.follow.submitFollow();
			}
			// With an empty card type the follow action still runs, but no success callback fires
			// and activities stay open.
			if (SdkConfig.getInstance().getCardType().length() != 0) {
				APUICommonMethod.clearActivities();
				APCommMethod.paySuccCallBack(code, 0, 0);
			}
		}

		// Returns false so the dialog still processes back itself.
		return false;
	}
}
