/*
 * Dialog listener for the other reopen retcode. Like the plain reset listener, it empties the
 * stored qrcode_pay_cid for the current uin and switches the page to the guide view, but it also
 * makes the pay button visible. The which argument is not read, so every button it is attached to
 * acts the same.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import android.view.View;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

final class ResetPayCodeWithBuDialogListener
        implements DialogInterface.OnClickListener
{
    private QrcodeResponseTask host;

    ResetPayCodeWithBuDialogListener(QrcodeResponseTask host)
    {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Uses the same per-uin file name and mode flags as the plain reset listener, so both
        // clear the same stored id.
        SharedPreferences.Editor editor = this.host.activity.context.getSharedPreferences(new StringBuilder("qb_tenpay_pay_").append(this.host.activity.uin).toString(), Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
        editor.putString("qrcode_pay_cid", "");
        // commit() writes synchronously, so the empty id is saved before the layouts switch.
        editor.commit();
        this.host.activity.guideLayout.setVisibility(View.VISIBLE);
        this.host.activity.codeLayout.setVisibility(View.GONE);
        // The pay button is shown here alongside the guide; the plain reset listener leaves its
        // visibility unchanged.
        this.host.activity.payButton.setVisibility(View.VISIBLE);
        this.host.activity.passwdLayout.setVisibility(View.GONE);
        this.host.activity.keyboardWindow.setVisibility(View.GONE);
        this.host.activity.fullScreenBarcodeLayout.setVisibility(View.GONE);
        this.host.activity.fullScreenQrLayout.setVisibility(View.GONE);
        this.host.activity.titleText.setText(ResourceIds.getStringId(StringRes.code366));
        this.host.activity.reportAction("show");
    }
}
