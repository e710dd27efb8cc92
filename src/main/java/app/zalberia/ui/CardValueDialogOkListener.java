/*
 * OK-button handler for the card value dialog: it writes the activity's charge amount and the
 * chosen card value into the shared SDK config, opens the card-input screen with a
 * slide-in-from-right transition, and then cancels the dialog.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.content.DialogInterface;
import android.content.Intent;

import com.pay.ui.channel.APMCardInputActivity;
import com.pay.ui.channel.APMCardValueActivity;

/**
 * 提示框ok事件
 */
public final class CardValueDialogOkListener implements DialogInterface.OnClickListener {
	final APMCardValueActivity	activity;
	/**
	 * The card value fixed when the listener is built; setCardValue stores it when OK is pressed.
	 */
	final String				cardNumber;

	public CardValueDialogOkListener(APMCardValueActivity activity, String cardNumber) {
		this.activity = activity;
		this.cardNumber = cardNumber;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SdkConfig.getInstance(); 
		SdkConfig.setAmount(String.valueOf(this.activity.chargeAmount));
		SdkConfig.getInstance(); 
		SdkConfig.setCardValue(this.cardNumber);
		Intent intent = new Intent();
		intent.setClass(this.activity, APMCardInputActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(APCommMethod.getAnimId(this.activity, "boss_unipay_anim_in_from_right"),
				APCommMethod.getAnimId(this.activity, "boss_unipay_anim_out_to_left"));
		// The dialog is cancelled only after the next screen has been started.
		dialog.cancel();
	}
}
