package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

class GrapMchHbActivity$2 implements View.OnClickListener {
    final /* synthetic */ GrapMchHbActivity this$0;

    GrapMchHbActivity$2(GrapMchHbActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        // Ignored until showOpenedInfo has displayed an amount.
        if (this$0.mIsBalanceEnabled) {
            TenpayReporter.report(this$0.mUin, this$0.getProcessType(), "redpackets.opened.balance", "", "", 2, "", this$0.mCallbackReceiver);
            Intent intent = new Intent(this$0, MyBalanceActivity.class);
            this$0.startActivity(intent);
        }
    }
}
