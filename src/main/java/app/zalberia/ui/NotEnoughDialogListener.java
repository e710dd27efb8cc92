/*
 * Handles the confirm click on the not-enough dialog by moving the flow to the save-account
 * screen. It logs the click with the helper's channel type and the buy type, and stores a cookie
 * id for that buy type when one exists. It then maps buy type 0 to 2 and any other type to 3,
 * clears the save number, and starts APSaveAccountActivity with bottom slide animations before
 * cancelling the dialog.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.saveAccount.APSaveAccountActivity;

final class NotEnoughDialogListener implements DialogInterface.OnClickListener {
    final int buyType;
    final SaveAccountHelper helper;

    NotEnoughDialogListener(SaveAccountHelper saveAccountHelper, int buyType) {
        this.helper = saveAccountHelper;
        this.buyType = buyType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PayReporter.getInstance().addDetailedRecord("sdk.notenough.sure", this.helper.channelType, null, String.valueOf(this.buyType), null);
        String cookieid = APUICommonMethod.getCookieId(this.buyType);
        // An empty cookie id leaves any earlier SdkConfig cookie id in place.
        if (!TextUtils.isEmpty(cookieid)) {
            SdkConfig.getInstance();
            SdkConfig.setCookieId(cookieid);
        }
        // Example: buyType 0 sets buy type 2, while buyType 1 or any other value sets 3.
        if (this.buyType == 0) {
            SdkConfig.getInstance();
            SdkConfig.setBuyType(2);
        } else {
            SdkConfig.getInstance();
            SdkConfig.setBuyType(3);
        }
        // The static save mode is set before the activity starts, so the new screen reads 0.
        APSaveAccountActivity.saveMode = 0;
        AccountCache.getInstance();
        AccountCache.setSaveNum("");
        Intent intent = new Intent();
        // helper.context must be an Activity, because the transition call after startActivity
        // casts it to Activity.
        intent.setClass(this.helper.context, APSaveAccountActivity.class);
        this.helper.context.startActivity(intent);
        ((Activity) this.helper.context).overridePendingTransition(APCommMethod.getAnimId(this.helper.context, "boss_unipay_anim_in_from_bottom"), APCommMethod.getAnimId(this.helper.context, "boss_unipay_anim_out_to_bottom"));
        dialog.cancel();
    }
}
