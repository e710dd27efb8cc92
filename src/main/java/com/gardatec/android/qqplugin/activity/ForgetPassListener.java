/*
 * Positive button of a dialog built in PayErrorResponseHandler: it opens ResetPassActivity in
 * forget-password mode with the pass flag. The result comes back to the pay screen under
 * REQUEST_FORGET.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class ForgetPassListener implements DialogInterface.OnClickListener {
    private PayErrorResponseHandler handler;

    ForgetPassListener(PayErrorResponseHandler t) {
        handler = t;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(handler.host, ResetPassActivity.class);
        intent.putExtra("pass_flag", handler.host.passFlag);
        // The flag is sent under both the literal key and ChargeActivity's key.
        intent.putExtra("forget_pass", true);
        intent.putExtra(ChargeActivity.FLAG_FORGET_PASS, true);
        handler.host.startActivityForResult(intent, PayActivity.REQUEST_FORGET);
    }
}
