/*
 * Closes the dialog on a button press, writes the token ID and save type captured at construction
 * into the shared APDataInterface singleton, and starts an account save on the current account
 * channel.
 */
package com.pay.buyManager;

import android.content.DialogInterface;

import com.pay.tool.APDataInterface;
import com.pay.ui.channel.APChannelList;

final class AcctSaveConfirmListener implements DialogInterface.OnClickListener {
    private final int saveType;
    private final String tokenId;
    private APSaveManager saveManager;

    AcctSaveConfirmListener(APSaveManager saveManager2, String tokenId2, int saveType2) {
        this.saveManager = saveManager2;
        this.tokenId = tokenId2;
        this.saveType = saveType2;
    }

    public final void onClick(DialogInterface diag, int which) {
        diag.cancel();
        APDataInterface.singleton().setTokenId(this.tokenId);
        APDataInterface.singleton().setSaveType(this.saveType);
        // Shared state is reset before doAcctSave runs: the express value is emptied and the save
        // number reverts to the pre-save number.
        APDataInterface.singleton().setPayExpress("");
        APDataInterface.singleton().setSaveNumber(APDataInterface.singleton().getPreSaveNumber());
        this.saveManager.doAcctSave(this.saveType, APChannelList.singleton().getCurrentAcctChannelId(), "");
    }
}
