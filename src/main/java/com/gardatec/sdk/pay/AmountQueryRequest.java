/*
 * Turns an amount-query reply into a bundle for the caller's ResultReceiver. It sends code 0 with
 * the reply's state, or -104 with an error bundle when parsing fails.
 */
package com.gardatec.sdk.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.sdk.callback.RetryManager;
import com.gardatec.sdk.cgi.SessionInfo;

import org.json.JSONObject;

public final class AmountQueryRequest extends ResultHandler
{

    public AmountQueryRequest(Context context, ResultReceiver resultReceiver, SessionInfo sessionInfo)
    {
        super(context, resultReceiver, sessionInfo, false, false);
    }

    @Override
    public void onSuccess(String s, JSONObject jsonobject)
    {
        try
        {
            Bundle bundle = new Bundle();
            s = jsonobject.optString("state");
            // The amount is read only when state is "0". Any other state still sends code 0,
            // carrying just the state.
            if (s.equals("0"))
            {
                String recvObject = jsonobject.optString("recv_object");
                // recv_object holds JSON text, so it is parsed a second time. If it is missing or
                // not valid JSON, the constructor throws and the catch sends -104 instead.
                bundle.putString("amount", (new JSONObject(recvObject)).optString("amount"));
            }
            bundle.putString("state", s);
            receiver.send(0, bundle);
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            receiver.send(-104, RetryManager.buildErrorBundle(exception.getMessage()));
        }
    }
}
