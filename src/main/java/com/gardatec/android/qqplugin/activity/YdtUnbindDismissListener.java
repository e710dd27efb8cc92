/*
 * Handles OK in the notice that a Ydt card can't be unbound: it reports the press, then closes the
 * dialog.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class YdtUnbindDismissListener implements DialogInterface.OnClickListener{
    final BankcardMenuListener parent;

    YdtUnbindDismissListener(BankcardMenuListener paramBankcardMenuListener){
        parent = paramBankcardMenuListener;
    }

    public void onClick(DialogInterface dialog, int which){
        ReportUtil.report(parent.activity.mUin, 110, "unbind.ydt.ok", "", "", 2, "", parent.activity.mCallbackReceiver);
        dialog.dismiss();
    }
}
