package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.activity.BaseTenpayActivity;
import com.gardatec.android.qqplugin.activity.NetBaseActivity;

import com.gardatec.android.qqplugin.pay.BasePayActivity2;

import org.json.JSONObject;

final class RetryDismissListener implements DialogInterface.OnDismissListener {
    private Context context;
    private String url;
    private int reqCode;
    private JSONObject result;
    private int flag;

    RetryDismissListener(Context context, String urlStr, int request_code, JSONObject jsonResult, int resultTag) {
        this.context = context;
        this.url = urlStr;
        this.reqCode = request_code;
        this.result = jsonResult;
        this.flag = resultTag;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if ((this.context instanceof BasePayActivity2))
            ((BasePayActivity2) this.context).onRequestDone(this.url, this.reqCode, this.result, this.flag);
        else if (this.context instanceof BaseTenpayActivity)
            ((BaseTenpayActivity) this.context).onRetCodeError(this.url, this.reqCode, this.result);
        else if (this.context instanceof NetBaseActivity)
            ((NetBaseActivity) this.context).onDialogOKClick(this.url, this.reqCode, this.result, this.flag);
    }
}
