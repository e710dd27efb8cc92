/*
 * Dialog listener that drops the stored payment-code id and returns the QR page to its guide view.
 * It writes an empty qrcode_pay_cid into the per-uin preferences file. It then hides the code,
 * password, keyboard and both full-screen layouts, shows the guide, sets the title and reports
 * "show".
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import android.view.View;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

final class ResetPayCodeDialogListener
        implements DialogInterface.OnClickListener
{
    private QrcodeResponseTask host;

    ResetPayCodeDialogListener(QrcodeResponseTask host)
    {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The file name is the prefix followed by the uin, so each account keeps its own id.
        // MODE_MULTI_PROCESS makes other processes reload the file when they next call
        // getSharedPreferences.
        SharedPreferences.Editor editor = this.host.activity.context.getSharedPreferences(new StringBuilder("qb_tenpay_pay_").append(this.host.activity.uin).toString(), Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
        editor.putString("qrcode_pay_cid", "");
        // commit() writes to disk synchronously before the views change. The which argument is not
        // read, so any button this listener is attached to acts the same.
        editor.commit();
        this.host.activity.guideLayout.setVisibility(View.VISIBLE);
        this.host.activity.codeLayout.setVisibility(View.GONE);
        this.host.activity.passwdLayout.setVisibility(View.GONE);
        this.host.activity.keyboardWindow.setVisibility(View.GONE);
        this.host.activity.fullScreenBarcodeLayout.setVisibility(View.GONE);
        this.host.activity.fullScreenQrLayout.setVisibility(View.GONE);
        this.host.activity.titleText.setText(ResourceIds.getStringId(StringRes.code366));
        this.host.activity.reportAction("show");
    }
}
