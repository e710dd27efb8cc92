/*
 * Routes a finished request's result into ChargeActivity by the request class name in action and
 * by type: price results of type 4, wallet results of type 6 and bank lists of type 2 each update
 * the page, and any other pair is dropped. As a Runnable, it runs on whichever thread the caller
 * posts it to.
 */
package com.gardatec.android.qqplugin.pay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.gardatec.android.qqplugin.request.BankListRequest;
import com.gardatec.android.qqplugin.request.PriceRequest;
import com.gardatec.android.qqplugin.request.WalletRequest;

//内部使用
final class ChargeResultRunnable implements Runnable {

	private ChargeActivity page;
	private String action;
	private int type;
	private JSONObject params;

	ChargeResultRunnable(ChargeActivity page, String action, int type,
			JSONObject params) {
		this.page = page;
		this.action = action;
		this.type = type;
		this.params = params;
	}

	public final void run() {

		if (PriceRequest.className.equals(action)) {
			switch (type) {
			case 4:
				if (!page.handlePriceResult(params)) {
					page.hideFingerprintView();
				}
				break;
			}

			return;
		}

		if (action.equals(WalletRequest.className)) {
			if (type == 6) {
				page.handleWalletResult(params);
				page.refreshPayInfo();
			}
			return;
		}

		if (action.equals(BankListRequest.className)) {
			if (type == 2) {
				try {
					JSONArray banks = params.getJSONArray("banklist");
					JSONArray bankResultList = new JSONArray();
					int i = 0;
					int j = 0;
					// 先放可用于充值的银行，再放其余银行
					for (i = 0; i < banks.length(); i++) {
						JSONObject bank = banks.optJSONObject(i);
						// A bank is usable when "use" contains CHARGE and "disable" is 0, and a
						// missing "disable" reads as 0. The two passes keep the input order within
						// each group, so [A off, B on, C on] becomes [B, C, A].
						boolean b = bank.optString("use").contains("CHARGE")
								&& bank.optInt("disable") == 0;
						if (b) {
							bankResultList.put(j++, bank);
						}
					}
					for (i = 0; i < banks.length(); i++) {
						JSONObject bank = banks.optJSONObject(i);
						boolean b = bank.optString("use").contains("CHARGE")
								&& bank.optInt("disable") == 0;
						if (!b) {
							bankResultList.put(j++, bank);
						}
					}
					page.bankListJson = bankResultList.toString();
					page.showBankList();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return;
		}
	}
}
