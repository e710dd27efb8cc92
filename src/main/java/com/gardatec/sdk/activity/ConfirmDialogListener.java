/*
 * Dialog button listener that exits the plugin when clicked. The detail activity passed to the
 * constructor is not kept.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import unnamed.PluginHelper;

final class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialogInterface, int i) {
        PluginHelper.exitPlugin();
    }

    ConfirmDialogListener(HbDetailActivity hbDetailActivity) {
    }
}
