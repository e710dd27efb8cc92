/*
 * Dialog button handler that cancels the dialog first and then calls onPositive() on its
 * CouponCallback owner.
 */
package app.zalberia.ui;

import android.content.DialogInterface;

public final class DialogPositiveClickListener implements DialogInterface.OnClickListener {

	final CouponCallback owner;

	public DialogPositiveClickListener(CouponCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.onPositive();
	}
}
