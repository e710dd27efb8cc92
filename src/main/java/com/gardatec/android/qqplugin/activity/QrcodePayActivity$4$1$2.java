/*
 * Dialog listener that blanks the stored qrcode_pay_cid for the current mUin and returns the
 * screen to the guide view under the pay code title.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import android.view.View;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;

class QrcodePayActivity$4$1$2 implements DialogInterface.OnClickListener {
    final QrcodePayActivity$4$1 parent;

    QrcodePayActivity$4$1$2(QrcodePayActivity$4$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The cid is overwritten with an empty string rather than removed, and commit writes it
        // synchronously before any view changes.
        SharedPreferences.Editor editor = this.parent.receiver.activity.mContext.getSharedPreferences("qb_tenpay_pay_" + this.parent.receiver.activity.mUin, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
        editor.putString("qrcode_pay_cid", "");
        editor.commit();
        // Only the guide layout and switch icon are made visible. The code, password, keyboard and
        // both full-screen layouts are hidden, so nothing from the previous code stays on screen.
        this.parent.receiver.activity.guideLayout.setVisibility(View.VISIBLE);
        this.parent.receiver.activity.showCodeLayout.setVisibility(View.GONE);
        this.parent.receiver.activity.switchIcon.setVisibility(View.VISIBLE);
        this.parent.receiver.activity.pwdLayout.setVisibility(View.GONE);
        this.parent.receiver.activity.keyboardWindow.setVisibility(View.GONE);
        this.parent.receiver.activity.fullScreenBarcodeLayout.setVisibility(View.GONE);
        this.parent.receiver.activity.fullScreenQrcodeLayout.setVisibility(View.GONE);
        this.parent.receiver.activity.titleText.setText(ResourceUtil.getStringId(this.parent.receiver.activity.mContext, ResourceIds.paycodeTitle));
        this.parent.receiver.activity.addTraceData("show");
    }
}
