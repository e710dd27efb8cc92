package com.pay.ui.channel;

import android.content.Intent;
import android.os.Bundle;

import com.pay.buyManager.APCallTenpay;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APActivity;
import com.pay.ui.common.APUICommonMethod;

/**
 * Base of the pay screens that end in a channel: it knows the order's save type, the screen the
 * flow came from (FROM_ACTIVITY), and pays through the express (one-step) channel that the back
 * end recommends, through Tenpay or a bank card, or falls back to the channel list.
 */
public class APRecoChannelActivity extends APActivity {
	/** The screen or entry the pay flow came from ("AndroidPay", "APBuyListNumActivity", ...). */
	public static String FROM_ACTIVITY = "";
	/** The web page the flow came from, if any. */
	public static String pageName = "";

	public int saveType = 0;
	public int payType = 0;
	public int payMode = 0;
	public String saveNumber = "";
	public String channelId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		saveType = APDataInterface.singleton().getSaveType();
		saveNumber = APDataInterface.singleton().getSaveNumber();
	}

	/** Pays the order through Tenpay (the express channel "cft"). */
	public void tenpayPay(int saveType, String bankId) {
		channelId = "cft";
		new APCallTenpay(this).toTenpay(APDataInterface.singleton().getTokenId(), saveType,
				APDataInterface.singleton().getSaveNumber(), 1, bankId, null, null);
	}

	/** Pays the order with a bank card (the express channel "bank"); subChannel names the card. */
	public void bankPay(int saveType, String bankId, String subChannel) {
		channelId = "bank";
		new APCallTenpay(this, "bank", subChannel).toTenpay(APDataInterface.singleton().getTokenId(), saveType,
				APDataInterface.singleton().getSaveNumber(), 2, bankId, null, null);
	}

	/** No express channel fits: the user picks one in the channel list. */
	static void access$2400(APRecoChannelActivity activity) {
		Intent intent = new Intent(activity, APChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("FROM_ACTIVITY", FROM_ACTIVITY);
		intent.putExtras(bundle);
		APUICommonMethod.startActivitySafely(activity, intent);
		activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_right"),
				APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_left"));
	}
}
