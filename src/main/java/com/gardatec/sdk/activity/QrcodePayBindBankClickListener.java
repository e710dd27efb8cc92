package com.gardatec.sdk.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class QrcodePayBindBankClickListener implements DialogInterface.OnClickListener {

    private final QrcodePayActivity activity;

    QrcodePayBindBankClickListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reportEventWithExtra("paycode.non-card.", "addcard");
        // 没有银行卡跳转到绑卡界面
        Intent intent = new Intent(activity, BindBankActivity.class);
        // Both extras go to the bind-card screen as given.
        intent.putExtra("IsShiMing", true);
        intent.putExtra("from_qrcodepay", true);
        // The outcome returns to the activity under REQUEST_BIND_CARD.
        activity.startActivityForResult(intent, QrcodePayActivity.REQUEST_BIND_CARD);
    }
}
