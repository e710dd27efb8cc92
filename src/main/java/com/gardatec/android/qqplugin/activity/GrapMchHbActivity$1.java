package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

class GrapMchHbActivity$1 implements View.OnClickListener {
    final /* synthetic */ GrapMchHbActivity this$0;

    GrapMchHbActivity$1(GrapMchHbActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Reports "keyback" when reached from the back key, and "back" for a direct tap.
     */
    public void onClick(View v) {
        if (this$0.mIsBackKeyPressed) {
            TenpayReporter.report(this$0.mUin, this$0.getProcessType(), "theme.grap.keyback", "", "", 2, "", this$0.mCallbackReceiver);
        } else {
            TenpayReporter.report(this$0.mUin, this$0.getProcessType(), "theme.grap.back", "", "", 2, "", this$0.mCallbackReceiver);
        }
        Bundle data = new Bundle();
        data.putString("retmsg", "");
        // The callback with code 0 and an empty retmsg is sent before finish().
        this$0.sendCallback(0, data);
        this$0.finish();
    }
}
