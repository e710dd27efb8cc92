/*
 * Click handler that logs a protocol event under the fingerprint open key, then asks the owner to
 * open the fixed agreement page through openUrl.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class FingerPayProtocolClickListener implements View.OnClickListener {

    private FingerPayActivity owner;

    FingerPayProtocolClickListener(FingerPayActivity fingerPayActivity) {
        owner = fingerPayActivity;
    }

    @Override
    public final void onClick(View v) {
        owner.reportEvent("fingerprint.open.", "protocol");
        owner.openUrl("https://pay.example/v2/html5/basic/public/agreement/protocol_pay.shtml");
    }
}
