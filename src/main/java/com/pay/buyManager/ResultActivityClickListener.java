/*
 * On a button press, closes the dialog and opens APResultActivity from the save manager's context,
 * passing the manager's channel number in the extras under the key "channel", with bottom slide-in
 * and slide-out animations.
 */
package com.pay.buyManager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.pay.tool.APCommMethod;
import com.pay.ui.common.APResultActivity;

final class ResultActivityClickListener implements DialogInterface.OnClickListener {
    private APSaveManager saveManager;

    ResultActivityClickListener(APSaveManager saveManager2) {
        this.saveManager = saveManager2;
    }

    public final void onClick(DialogInterface diag, int which) {
        diag.cancel();
        Bundle bundle = new Bundle();
        bundle.putInt("channel", this.saveManager.channel);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this.saveManager.context, APResultActivity.class);
        // The context must be an Activity, since it is cast for overridePendingTransition, which
        // is called right after startActivity so this transition uses the named animations.
        this.saveManager.context.startActivity(intent);
        ((Activity) this.saveManager.context).overridePendingTransition(APCommMethod.getAnimId(this.saveManager.context, "boss_unipay_anim_in_from_bottom"), APCommMethod.getAnimId(this.saveManager.context, "boss_unipay_anim_out_to_bottom"));
    }
}
