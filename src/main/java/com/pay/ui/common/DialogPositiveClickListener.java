/*
 * Turns a View click on the positive button into a call to the builder's positiveListener, read at
 * click time, with the dialog and BUTTON_POSITIVE.
 */
package com.pay.ui.common;

import android.content.DialogInterface;
import android.view.View;

final class DialogPositiveClickListener implements View.OnClickListener {

    final CommonDialogBuilder builder;
    final CommonDialog dialog;

    DialogPositiveClickListener(final CommonDialogBuilder aBuilder, final CommonDialog aDialog) {
        builder = aBuilder;
        dialog = aDialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
