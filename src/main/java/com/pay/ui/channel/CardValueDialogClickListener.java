/*
 * Dialog button handler that commits the chosen card value. It stores the activity's save number,
 * and the value given at construction, in the APDataInterface singleton. It then opens
 * APMCardInputActivity with a right-to-left slide and cancels the dialog.
 */
package com.pay.ui.channel;

import android.content.DialogInterface;
import android.content.Intent;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;

final class CardValueDialogClickListener implements DialogInterface.OnClickListener {

    private APMCardValueActivity activity;
    private final String cardValue;

    CardValueDialogClickListener(APMCardValueActivity activity, String s) {
        this.activity = activity;
        cardValue = s;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Both values are written before startActivity, so the shared state is already set when
        // the input screen starts.
        APDataInterface.singleton().setSaveNumber(
                String.valueOf(activity.saveNumber));
        APDataInterface.singleton().setMcardValue(cardValue);
        Intent intent = new Intent();
        intent.setClass(activity, APMCardInputActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(
                APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_right"),
                APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_left"));
        dialoginterface.cancel();
    }
}
