/*
 * Dialog button handler whose click only cancels the dialog it belongs to, reporting nothing and
 * changing no activity state.
 */
package com.pay.ui.channel;

import android.content.DialogInterface;

final class HfCancelClickListener implements android.content.DialogInterface.OnClickListener {

    HfCancelClickListener(APHFPayActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
