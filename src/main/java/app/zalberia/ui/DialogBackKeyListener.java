/*
 * Dialog key listener that, when the back key is released, cancels the dialog and then calls
 * onBack() on its CouponCallback owner.
 */
package app.zalberia.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {

	final CouponCallback owner;
	
	public DialogBackKeyListener(CouponCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			dialog.cancel();
			owner.onBack();
		}
		// Returns false even after handling back, so the dialog's own key handling still sees the
		// event.
		return false;
	}
}
