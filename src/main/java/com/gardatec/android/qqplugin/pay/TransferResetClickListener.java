/*
 * Returns the transfer form to its first step: hides the receiver and amount panels, shows an
 * empty account field, clears the receiver details and friend-picker flag, and reopens the
 * keyboard on that field.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.gardatec.android.qqplugin.util.Utils;

final class TransferResetClickListener implements View.OnClickListener {

    private TransferActivity activity;

    TransferResetClickListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.receiverPanel.setVisibility(View.GONE);
        this.activity.amountPanel.setVisibility(View.GONE);
        this.activity.accountPanel.setVisibility(View.VISIBLE);
        this.activity.accountEditor.setText("");
        this.activity.receiverName = "";
        this.activity.receiverNote = "";
        this.activity.fromFriendChooser = false;
        this.activity.accountEditor.reset();
        // The next button stays disabled until the account text again exceeds four characters.
        this.activity.nextButton.setEnabled(false);
        this.activity.accountEditor.requestFocus();
        Utils.showSoftInput(this.activity.handler, this.activity.accountEditor);
    }
}
