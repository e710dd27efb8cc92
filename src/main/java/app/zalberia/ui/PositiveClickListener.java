/*
 * Forwards a click on the dialog's confirm button to the Builder's positive listener. It passes
 * the dialog and -1, the value of DialogInterface.BUTTON_POSITIVE.
 */
package app.zalberia.ui;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    final ConfirmDialog.Builder builder;
    final ConfirmDialog dialog;

    PositiveClickListener(ConfirmDialog.Builder builder, ConfirmDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.builder.positiveListener.onClick(this.dialog, -1);
    }
}
