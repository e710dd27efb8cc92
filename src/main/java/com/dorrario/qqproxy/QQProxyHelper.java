package com.dorrario.qqproxy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The host's dialogs for screens whose buttons take View click listeners: the same confirm
 * dialog as UiHelper.showConfirmDialog (texts and listeners in its order), each button handing its
 * click to its listener.
 */
public class QQProxyHelper {

    public static Dialog showDialog(Context ctx, int flag, String title, String msg, String posText, String negText,
            View.OnClickListener posLsn, View.OnClickListener negLsn) {
        return UiHelper.showConfirmDialog(ctx, flag, title, msg, posText, negText, clicks(posLsn), clicks(negLsn));
    }

    private static DialogInterface.OnClickListener clicks(final View.OnClickListener lsn) {
        return lsn == null ? null : new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                lsn.onClick(null);
            }
        };
    }
}
