/*
 * Turns a View click on the negative button into a call to the builder's negativeListener, read at
 * click time, with the dialog and BUTTON_NEGATIVE.
 */
package com.pay.ui.common;

import android.content.DialogInterface;
import android.view.View;

final class DialogNegativeClickListener implements View.OnClickListener {

    final CommonDialogBuilder builder;
    final CommonDialog dialog;

    DialogNegativeClickListener(final CommonDialogBuilder aBuilder, final CommonDialog aDialog) {
        builder = aBuilder;
        dialog = aDialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
