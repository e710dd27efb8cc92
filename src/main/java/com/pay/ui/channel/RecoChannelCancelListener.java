/*
 * Dialog cancel handler that asks APNetworkManager to cancel its pending pre-request whenever the
 * dialog is cancelled.
 */
package com.pay.ui.channel;

import android.content.DialogInterface;

import com.pay.http.APNetworkManager;

final class RecoChannelCancelListener implements DialogInterface.OnCancelListener {

    RecoChannelCancelListener(APRecoChannelActivity activity) {

    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        APNetworkManager.cancelPreRequest();
    }
}
