package com.gardatec.enter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/** The dialog's confirm button: starts the screen the call prepared. */
final class StartIntentOnClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final Intent intent;

    StartIntentOnClickListener(ApiInterface apiInterface, Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.startActivity(intent);
    }
}
