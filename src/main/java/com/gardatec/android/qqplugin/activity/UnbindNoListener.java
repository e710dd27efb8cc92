/*
 * Handles the cancel choice in the unbind confirmation by closing the dialog and reporting the
 * decline with the activity's uin and callback receiver.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class UnbindNoListener implements DialogInterface.OnClickListener{
    final BankcardMenuListener parent;

    UnbindNoListener(BankcardMenuListener paramBankcardMenuListener){
        parent = paramBankcardMenuListener;
    }

    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
        ReportUtil.report(parent.activity.mUin, 103, "extra.unbind.no", "", "", 2, "", parent.activity.mCallbackReceiver);
    }
}
