/*
 * Packs a bank name and card tail into a JSON string and passes it, with the page's activity and
 * uin, to AccountRefresher.refresh.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.AccountRefresher;

import org.json.JSONException;
import org.json.JSONObject;

final class BankCardSaveRunnable implements Runnable {

	private String bankName;

	private String cardTail;

	private BankCardPage page;

	BankCardSaveRunnable(BankCardPage panel, String bankName, String cardTail) {
		this.page = panel;
		this.bankName = bankName;
		this.cardTail = cardTail;
	}

	public final void run() {
		try {
			JSONObject el = new JSONObject();
			// putOpt skips null values, so a null name or tail is left out of the JSON instead of
			// being written.
			el.putOpt("bank_name", this.bankName);
			el.putOpt("card_tail", this.cardTail);
			AccountRefresher.refresh(this.page.activity, this.page.uin,
					el.toString());
			return;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
