package com.gardatec.sdk.activity;

import android.content.DialogInterface;

/**
 * Empty confirm handler for the SMS explanation dialog; its argument is ignored.
 */
final class SmsWhyDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    SmsWhyDialogListener(PaySmsWhyClickListener listener)
    {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
