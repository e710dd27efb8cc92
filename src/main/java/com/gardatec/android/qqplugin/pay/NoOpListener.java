/*
 * Dialog click handler with an empty body, for buttons that need no action.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class NoOpListener implements android.content.DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
