/*
 * Dialog button handler that runs the builder's pending follow action if one is set, cancels the
 * dialog, clears activities and reports success with the stored code.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.content.DialogInterface;

import com.pay.ui.common.APUICommonMethod;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {

	final ConfirmDialog.Builder holder;
	final int code;
	
	public DialogConfirmClickListener(ConfirmDialog.Builder holder, int code) {
		this.holder = holder;
		this.code = code;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (holder.follow != null) {
			holder.follow.submitFollow();
		}
		dialog.cancel();
		APUICommonMethod.clearActivities();
		// Only code differs between instances; the two trailing zeros are passed on every click.
		APCommMethod.paySuccCallBack(code, 0, 0);
	}
}
