package com.gardatec.enter;

import android.content.DialogInterface;
import android.os.ResultReceiver;

import com.gardatec.sdk.util.BundleUtil;
import com.gardatec.sdk.util.Constants;

/** The payee dialog's cancel button: the host hears that the user gave up. */
final class CancelOnClickListener implements DialogInterface.OnClickListener {

    final ResultReceiver receiver;

    CancelOnClickListener(ApiInterface apiInterface, ResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (receiver != null) {
            receiver.send(Constants.RESULT_FAIL, BundleUtil.createMsgBundle("用户放弃"));
        }
    }
}
