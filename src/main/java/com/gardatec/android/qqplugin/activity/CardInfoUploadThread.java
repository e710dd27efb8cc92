package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.PayResultSaver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the bank name and card tail as one JSON string for the activity's uin, away from the UI
 * thread.
 */
final class CardInfoUploadThread extends Thread
{
	private BankCardActivity activity;
	private final String bankName;
	private final String cardTail;
	
	CardInfoUploadThread(BankCardActivity activity, String bankName, String cardTail)
	{
		this.activity = activity;
		this.bankName = bankName;
		this.cardTail = cardTail;
	}
	
	public final void run()
	{
        try {
			JSONObject params = new JSONObject();
			// putOpt skips null values, so a missing name or tail is left out.
			params.putOpt("bank_name", bankName);
			params.putOpt("card_tail", cardTail);
			PayResultSaver.save(activity.context, activity.uin, params.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
