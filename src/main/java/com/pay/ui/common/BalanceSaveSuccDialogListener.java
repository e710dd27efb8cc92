package com.pay.ui.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.pay.account.APBalanceSaveSuccActivity;

/**
 * Any button cancels the dialog and opens the balance success screen from the given context.
 */
final class BalanceSaveSuccDialogListener implements android.content.DialogInterface.OnClickListener
{

    BalanceSaveSuccDialogListener(final Context context)
    {
        this.context = context;
    }

    private final Context context;

    public void onClick(DialogInterface v, int buttonId)
    {
        v.cancel();
        Intent intent = new Intent();
        intent.setClass(context, APBalanceSaveSuccActivity.class);
        // With a non-activity context this start needs FLAG_ACTIVITY_NEW_TASK, which is not set
        // here.
        context.startActivity(intent);
    }
}
