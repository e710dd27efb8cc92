/*
 * Dialog button handler that maps each PayBanType to a report event name and hands the map to
 * access$1800 on the host activity. It then opens ForgetPasswdActivity for a REQUEST_FORGET_PASSWD
 * result, carrying the token id, forget_pass true and pass_flag.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

final class PayForgetPasswordListener
        implements DialogInterface.OnClickListener {
    private PayResponseHandler host;

    PayForgetPasswordListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The three pay_no_mia keys share one event name, so values repeat while every key stays
        // distinct.
        Map reportKeys = new HashMap();
        reportKeys.put(PayBanType.mi_pay_ban_small, "tenpay.yue.skippwd");
        reportKeys.put(PayBanType.mi_pay_ban_big, "tenpay.yuebig.skippwd");
        reportKeys.put(PayBanType.mi_pay_no_ban_small, "tenpay.kj.skippwd");
        reportKeys.put(PayBanType.mi_pay_no_ban_big, "tenpay.kjbig.skippwd");
        reportKeys.put(PayBanType.pay_no_mia_small, "pwd.error.forgot");
        reportKeys.put(PayBanType.pay_no_mia_big, "pwd.error.forgot");
        reportKeys.put(PayBanType.pay_no_mia_fingerpay, "pwd.error.forgot");
        PayActivity.access$1800(this.host.activity, reportKeys);
        Intent intent = new Intent(this.host.activity, ForgetPasswdActivity.class);
        intent.putExtra("token_id", this.host.activity.tokenId);
        intent.putExtra("forget_pass", true);
        // payInfo must be non-null here; optInt yields 0 when pass_flag is absent.
        intent.putExtra("pass_flag", this.host.activity.payInfo.optInt("pass_flag"));
        this.host.activity.startActivityForResult(intent, PayActivity.REQUEST_FORGET_PASSWD);
    }
}
