/*
 * On a button press the dialog is cancelled, the token ID and save type held since construction
 * are put back into APDataInterface, and doAcctSave is called with the current account channel and
 * an empty last argument.
 */
package com.pay.buyManager;

import android.content.DialogInterface;

import com.pay.tool.APDataInterface;
import com.pay.ui.channel.APChannelList;

final class AcctSaveRetryListener implements DialogInterface.OnClickListener {
    private final int saveType;
    private final String tokenId;
    private APSaveManager saveManager;

    AcctSaveRetryListener(APSaveManager saveManager2, String tokenId2, int saveType2) {
        this.saveManager = saveManager2;
        this.tokenId = tokenId2;
        this.saveType = saveType2;
    }

    public final void onClick(DialogInterface diag, int which) {
        diag.cancel();
        APDataInterface.singleton().setTokenId(this.tokenId);
        APDataInterface.singleton().setSaveType(this.saveType);
        APDataInterface.singleton().setPayExpress("");
        // The save number is taken from the pre-save number rather than kept at whatever save
        // number is currently held.
        APDataInterface.singleton().setSaveNumber(APDataInterface.singleton().getPreSaveNumber());
        this.saveManager.doAcctSave(this.saveType, APChannelList.singleton().getCurrentAcctChannelId(), "");
    }
}
