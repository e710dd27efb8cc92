/*
 * Dialog button handler for a held-up payment. It builds a query from the user's uin, token, skey
 * and transaction sequence, sends it as command 18 with a loading tip, and records a
 * pay.hold-up.go report. All of this state is reached through the PayResultTask's activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.tencent.mobileqq.R;

import com.gardatec.android.qqplugin.request.AnClassHolder;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONException;
import org.json.JSONObject;

final class PayHoldUpListener implements DialogInterface.OnClickListener
{

	PayHoldUpListener(final PayResultTask context)
	{

		this.context = context;

	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{

		JSONObject json = new JSONObject();
		// A JSONException is only logged; the request is still sent with whatever fields were
		// added before it.
		try
		{

			json.put("uin", context.activity.uin);
			json.put("token_id", context.activity.tokenId);
			json.put("skey", context.activity.skey);
			// skey_type is the string 0 here, as in the sign request.
			json.put("skey_type", "0");
			json.put("trans_seq", context.activity.transSeq);

		}
		catch (JSONException e)
		{

			e.printStackTrace();

		}
		// 1.发起查询（loading）
		context.activity.sendRequestWithTip(18, json, AnClassHolder.className,
				context.activity.getString(R.string.qb_tenpay_loading_text));
		TenpayReporter
				.buildReport(context.activity.uin, context.activity.getChannelType(), "pay.hold-up.go",
						context.activity.tokenId, context.activity.bizNo, context.activity.passFlagCode,
						context.activity.reportType, context.activity.reportExtra, context.activity.receiver);

	}

	private PayResultTask context;

}
