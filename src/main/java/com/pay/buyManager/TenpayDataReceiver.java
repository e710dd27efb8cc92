/*
 * Turns a Tenpay reply delivered through the handler into bank-card channel entries on the shared
 * APCallTenpay, whose bankList it appends to. The JSON in the "retmsg" extra is parsed, each bound
 * card becomes an APChannelInfo, and then the listener gets onTenpayData followed by
 * NotifyIsFinished; every exit path runs that pair once.
 */
package com.pay.buyManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.pay.tool.APLog;
import com.pay.ui.channel.APChannelInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/*package*/ final class TenpayDataReceiver extends
		ResultReceiver {
	private APCallTenpay tenpay;

	/*package*/ TenpayDataReceiver(APCallTenpay ws, Handler handler) {
		super(handler);
		this.tenpay = ws;
	}

	@Override
	protected final void onReceiveResult(int resultCode,
			Bundle resultData) {
		APLog.i("APCallTenpay", "TenpayDatareceiver resultCode:" + resultCode);
		// With no bundle the result code is still passed through, with "0" for offer and balance.
		if(resultData == null){
			tenpay.tenpayListener.onTenpayData(resultCode, "0", "0", "");
			tenpay.NotifyIsFinished(null);
			return;
		}

		String datastr = resultData.getString("retmsg");
		APLog.i("APCallTenpay", "TenpayDatareceiver resultdata:" + datastr);
		try {
			JSONObject jsonObj = new JSONObject(datastr);
			String offerId = "";
			String balance = "";
			if (jsonObj.has("user_attr")) {
				offerId = jsonObj.getString("user_attr");
			}
			if (jsonObj.has("balance")) {
				balance = jsonObj.getString("balance");
			}
			// Throws when "bind_banks" is missing, which ends in the -1 report below.
			JSONArray banks = jsonObj.getJSONArray("bind_banks");
			int size = banks.length();
			String is_creditpay = "-11";
			for (int i = 0; i < size; i++) {
				JSONObject jsonObj1 = (JSONObject) banks.get(i);
				APChannelInfo channel = new APChannelInfo();
				channel.channelName = jsonObj1.getString("bank_name");
				try {
					channel.channelInfo = jsonObj1.optString("card_tail"); // 卡尾号
					channel.channelLogo = jsonObj1.optString("image_id");
					if (jsonObj1.has("bank_type")) {
						channel.subChannelId = jsonObj1.getString("bank_type");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// 是否为信用付，缺省为"-11"
					if (jsonObj1.has("is_creditpay")) {
						is_creditpay = jsonObj1.getString("is_creditpay");
					} else {
						is_creditpay = "-11";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				APLog.i("APCallTenpay", "TenpayDatareceiver resultdata:信用付" + is_creditpay);
				// Only "1" makes a quick-pay card whose raw JSON also goes to addCardInfo; the
				// "-11" default and any other value give a plain bank channel.
				if (is_creditpay != null && is_creditpay.equals("1")) {
					channel.channelId = "qpay";
					tenpay.addCardInfo(channel, jsonObj1);
				} else {
					channel.channelId = "bank";
				}
				tenpay.bankList.add(channel);// 将银行卡对象保存到集合中
			}
			tenpay.tenpayListener.onTenpayData(resultCode, offerId, balance, "");
			tenpay.NotifyIsFinished(null);

		} catch (Exception e) {
			// Cards added before the failure stay in bankList.
			tenpay.tenpayListener.onTenpayData(-1, "", "0", "");
			tenpay.NotifyIsFinished(null);
			e.printStackTrace();
		}

	}
}
