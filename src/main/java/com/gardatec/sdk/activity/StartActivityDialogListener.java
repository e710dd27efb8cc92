package com.gardatec.sdk.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class StartActivityDialogListener implements android.content.DialogInterface.OnClickListener
{

    final QQTransferActivity activity;
    final Intent intent;

    StartActivityDialogListener(QQTransferActivity owner, Intent intent)
    {
        super();
        activity = owner;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // Dismisses the dialog first, then starts the stored intent; its result returns with
        // request code 101.
        dialogInterface.dismiss();
        activity.startActivityForResult(intent, 101);
    }
}
