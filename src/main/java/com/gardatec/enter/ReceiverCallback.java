/*
 * Adapts a network reply to a ResultReceiver. onSuccess forwards the whole JSON as "retdata" with
 * code 0. onError first lets RetcodeHandler react to the retcode for the named API, then sends
 * that retcode as the result code together with retmsg.
 */
package com.gardatec.enter;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.sdk.activity.RetcodeHandler;
import com.gardatec.sdk.helper.NetCallback;
import com.gardatec.sdk.util.BundleUtil;

import org.json.JSONObject;

final class ReceiverCallback implements NetCallback
{

    ReceiverCallback(ApiInterface apiInterface, ResultReceiver resultReceiver, Context context, String apiName)
    {
        super();
        receiver = resultReceiver;
        m_context = context;
        m_apiName = apiName;
    }

    @Override
    public void onSuccess(String cgiPath, JSONObject jsonobject)
    {
        // A success reply whose retcode is not "0" sends nothing, so the receiver then gets no
        // answer at all.
        if(jsonobject != null && "0".equals(jsonobject.optString("retcode")))
        {
            try
            {
                Bundle bundle = new Bundle();
                bundle.putString("retdata", jsonobject.toString());
                receiver.send(0, bundle);
            }
            catch(Exception exception)
            {
                // If building or sending the bundle fails, -104 is reported together with the
                // exception message.
                receiver.send(-104, BundleUtil.createMsgBundle(exception.getMessage()));
            }
        }
    }

    @Override
    public void onError(String cgiPath, JSONObject jsonobject)
    {
        String retcode = jsonobject.optString("retcode");
        String retmsg = jsonobject.optString("retmsg");
        RetcodeHandler.handleRetcode(m_context, retcode, m_apiName);
        try
        {
            // The server's retcode becomes the receiver's result code, for example "1001" is sent
            // as 1001.
            int code = Integer.parseInt(retcode);
            receiver.send(code, BundleUtil.createMsgBundle(retmsg));
        }
        catch(Exception exception)
        {
            // A retcode that is missing or not numeric, such as "" from optString, makes parseInt
            // throw, so -1 is sent with the exception message instead.
            receiver.send(-1, BundleUtil.createMsgBundle(exception.getMessage()));
        }
    }

    final ResultReceiver receiver;
    final Context m_context;
    final String m_apiName;
}
