/*
 * Receives friend-pay results for a FriendPayClickListener and works on the activity that listener
 * holds as host. Result code 1 finishes that activity with code -11012 and a success message, then
 * handles its return URL. Code 0 with a non-null bundle forwards the first chosen friend uin, the
 * feedback and the callback to TenpayInterface.sendFriendPayRequest. Any other code is ignored.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.TenpayInterface;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.List;

import org.json.JSONObject;

final class FriendPayReceiver extends ResultReceiver
{
	private FriendPayClickListener host;

	FriendPayReceiver(FriendPayClickListener listener, Handler handler)
	{
		super(handler);
		host = listener;
	}

	@Override
	protected final void onReceiveResult(int resultCode, Bundle bundle)
	{
		super.onReceiveResult(resultCode, bundle);
		if (resultCode == 1)
		{
			Bundle result = new Bundle();
			JSONObject message = new JSONObject();
			// If the string lookup or putOpt throws, the error is swallowed and retmsg is sent as
			// an empty JSON object.
			try
			{
				message.putOpt("err_msg", host.host.getString(R.string.qb_tenpay_friendpay_success));
			}
			catch (Exception ignored)
			{
			}
			result.putString("retmsg", message.toString());
			host.host.finishWithResult(-11012, result);
			Utils.handleReturnUrl(host.host.context, host.host.returnUrl);
		}
		else
		{
			if (resultCode != 0 || bundle == null)
				return;
			try
			{
				List friendUins = bundle.getStringArrayList("choose_friend_uins");
				String feedback = bundle.getString("choose_friend_feedback");
				ResultReceiver callback = (ResultReceiver)bundle.getParcelable("callback");
				// Only the first uin is sent. An empty list makes get(0) throw, which the catch
				// below prints, so no request goes out.
				if (friendUins != null)
					TenpayInterface.sendFriendPayRequest(host.host.context, host.host.payId, host.host.sessionId, host.host.cardType, host.host.cardNo, (String)friendUins.get(0), feedback, callback, host.host.resultReceiver);
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
}
