/*
 * Forwards a click on the dialog's cancel button to the Builder's negative listener. It passes the
 * dialog and -2, the value of DialogInterface.BUTTON_NEGATIVE.
 */
package app.zalberia.ui;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    final ConfirmDialog.Builder builder;
    final ConfirmDialog dialog;

    NegativeClickListener(ConfirmDialog.Builder builder, ConfirmDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.builder.negativeListener.onClick(this.dialog, -2);
    }
}
