package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.pay.RequestCallback;

final class SendHbCallback
    implements RequestCallback
{

    private final ResultReceiver resultReceiver;
    private final Context context;
    private final String requestKey;

    /**
     * Only retcode "0" is relayed, as result code 0 with the whole response JSON under "retdata".
     * A null response or any other retcode sends nothing to the receiver.
     */
    @Override
    public final void onBLCallback(String responseStr, int taskid, JSONObject responseData)
    {
        if (responseData == null)
        {
            return;
        }
        String retcode = responseData.optString("retcode");
        if ("0".equals(retcode))
        {
            try
            {
                Bundle bundle = new Bundle();
                bundle.putString("retdata", responseData.toString());
                resultReceiver.send(0, bundle);
            } catch (Exception e)
            {
                resultReceiver.send(-100, null);
            }
        }
    }

    @Override
    public final void onBLCallbackDataEmpty(String responseStr, int taskid, JSONObject responseData)
    {
        onBLCallback(responseStr, taskid, responseData);
    }

    @Override
    public final void onBLCallbackError(String errDesc, int taskid, JSONObject errorInfo)
    {
        String errorCode = errorInfo.optString("retcode");
        String errorMsg = errorInfo.optString("retmsg");
        // This runs with the raw retcode before parsing, so it also sees codes that are not
        // numbers.
        TenpayInterface.clearSkeyCache(context, errorCode, requestKey);
        try
        {
            // The server retcode becomes the receiver's result code, e.g. "1234" is sent as 1234
            // with {"err_msg": retmsg}. An empty or non-integer retcode throws here and is sent as
            // -100 with no bundle.
            int errNum = Integer.parseInt(errorCode);
            Bundle bundle = new Bundle();
            errorInfo = new JSONObject();
            errorInfo.putOpt("err_msg", errorMsg);
            bundle.putString("retmsg", errorInfo.toString());
            resultReceiver.send(errNum, bundle);
        } catch (Exception e)
        {
            resultReceiver.send(-100, null);
        }
    }

    SendHbCallback(ResultReceiver receiver, Context context, String requestKey)
    {
        resultReceiver = receiver;
        this.context = context;
        this.requestKey = requestKey;
    }
}
