/*
 * Dialog click listener that starts the stored Intent from the stored Context, for any button
 * index it receives.
 */
package com.gardatec.sdk.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class StartActivityListener
    implements android.content.DialogInterface.OnClickListener
{

    StartActivityListener(DialogHelper dialogHelper, Context context, Intent intent)
    {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        context.startActivity(intent);
    }

    final Context context;
    final Intent intent;
}
