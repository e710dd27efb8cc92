package unnamed;

import android.content.Context;

import com.pay.buyManager.APCallTenpay;
import com.pay.buyManager.APPayManager;
import com.pay.tool.APDataInterface;

/**
 * Pays the order at once through the channel the buy page named (bank card, WeChat, QQ wallet
 * credit pay), as PayBuyController.payByChannel asks; the channel ids are PayChannelCodes'.
 */
public class PayChannelLauncher {
	private final Context context;

	public PayChannelLauncher(Context context) {
		this.context = context;
	}

	/** Bank card (channel 2); bankCode names the card, empty for the default one. */
	public void payWithMode2(int saveType, String bankCode) {
		new APPayManager(context).bankPay(saveType, bankCode == null ? "" : bankCode);
	}

	/** WeChat pay (channel 8). */
	public void payWithMode8(int saveType) {
		new APPayManager(context).weChatPay(saveType);
	}

	/** QQ wallet credit pay (channel 14, "qpay"); subChannel names the wallet's own sub channel. */
	public void payWithMode14(int saveType, String subChannel) {
		new APCallTenpay(context, "qpay", subChannel).toTenpay(APDataInterface.singleton().getTokenId(), saveType,
				APDataInterface.singleton().getSaveNumber(), 14, "", null, null);
	}
}
