package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.DebugLog;

final class FastRegisterClickListener implements DialogInterface.OnClickListener {
    private Context context;

    FastRegisterClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DebugLog.debug("dana", "简化注册手机号不一致——支付入口");
        PayHelper.sendResultBroadcast(this.context, -4, "tenpay_fast_register_err");
    }
}
