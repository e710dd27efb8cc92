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
        // The stored cid is overwritten with an empty string rather than removed. commit finishes
        // before the view returns to the guide layout.
        SharedPreferences.Editor editor = this.parent.parent.activity.mContext.getSharedPreferences("qb_tenpay_pay_" + this.parent.parent.activity.mUin, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
        editor.putString("qrcode_pay_cid", "");
        editor.commit();
        // Every code, password, keyboard and full-screen view is hidden so that only the guide
        // remains.
        this.parent.parent.activity.guideLayout.setVisibility(View.VISIBLE);
        this.parent.parent.activity.showCodeLayout.setVisibility(View.GONE);
        this.parent.parent.activity.switchIcon.setVisibility(View.VISIBLE);
        this.parent.parent.activity.pwdLayout.setVisibility(View.GONE);
        this.parent.parent.activity.keyboardWindow.setVisibility(View.GONE);
        this.parent.parent.activity.fullScreenBarcodeLayout.setVisibility(View.GONE);
        this.parent.parent.activity.fullScreenQrcodeLayout.setVisibility(View.GONE);
        this.parent.parent.activity.titleText.setText(ResourceUtil.getStringId(this.parent.parent.activity.mContext, ResourceIds.paycodeTitle));
        this.parent.parent.activity.addTraceData("show");
    }
}
