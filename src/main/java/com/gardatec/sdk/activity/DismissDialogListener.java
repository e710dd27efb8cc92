package com.gardatec.sdk.activity;

import android.content.DialogInterface;

/**
 * Button handler that only dismisses its dialog; the activity is ignored.
 */
final class DismissDialogListener implements android.content.DialogInterface.OnClickListener
{
    DismissDialogListener(QQTransferActivity owner)
    {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
