/*
 * Dialog listener that blanks the stored qrcode_pay_cid for the current mUin, then reports -1 with
 * no bundle through sendCallback and closes the activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class QrcodePayActivity$4$1$3 implements DialogInterface.OnClickListener {
    final QrcodePayActivity$4$1 parent;

    QrcodePayActivity$4$1$3(QrcodePayActivity$4$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences.Editor editor = this.parent.receiver.activity.mContext.getSharedPreferences("qb_tenpay_pay_" + this.parent.receiver.activity.mUin, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
        editor.putString("qrcode_pay_cid", "");
        editor.commit();
        // The preference is committed synchronously before sendCallback and finish.
        this.parent.receiver.activity.sendCallback(-1, null);
        this.parent.receiver.activity.finish();
    }
}
