/*
 * Handles a dialog button that frees the builder's follow component, cancels the dialog, and then
 * launches APBalanceSaveSuccActivity from the stored context.
 */
package com.pay.ui.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.pay.account.APBalanceSaveSuccActivity;

final class DialogBalanceSaveClickListener implements DialogInterface.OnClickListener {

    final CommonDialogBuilder builder;
    final Context context;

    DialogBalanceSaveClickListener(final CommonDialogBuilder aBuilder, final Context aContext) {
        builder = aBuilder;
        context = aContext;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getFollow() is null when the layout lookup in create() failed, so the release is
        // guarded.
        APComponentFollow follow = builder.getFollow();
        if (follow != null) {
            follow.release();
        }

        dialog.cancel();

        Intent i = new Intent();
        i.setClass(context, APBalanceSaveSuccActivity.class);
        APUICommonMethod.launchActivity(context, i);
    }
}
