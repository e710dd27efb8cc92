/*
 * Base callback for requests that answer a ResultReceiver. onSuccess sends the whole JSON reply
 * under "retdata" with code 0. onFailure may show retmsg as a toast and passes the retcode to
 * RetcodeHandler. It then either hands the reply to FakeUrlHandler, whose listener sends the
 * result, or sends retcode with an error bundle itself. Both paths call the base class first and
 * then hide the progress indicator.
 */
package com.gardatec.sdk.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.sdk.callback.RetryManager;
import com.gardatec.sdk.cgi.FakeUrlHandler;
import com.gardatec.sdk.cgi.SessionInfo;
import com.gardatec.sdk.common.BaseRequest;

import cooperation.qwallet.plugin.FakeUrl;

import org.json.JSONObject;

import unnamed.DialogUtils;

public class ResultHandler extends BaseRequest
{

    /**
     * flag decides whether failures show a toast; flag1 is passed on to BaseRequest.
     */
    public ResultHandler(Context context, ResultReceiver resultReceiver, SessionInfo sessionInfo, boolean flag, boolean flag1)
    {
        super(context, flag1, resultReceiver);
        showToast = true;
        fakeListener = new ResultFakeAdapter(this);
        this.context = context;
        session = sessionInfo;
        showToast = flag;
    }

    @Override
    public void onFailure(String cgiPath, JSONObject jsonobject)
    {
        super.onFailure(cgiPath, jsonobject);
        hideProgress();
        // optInt yields 0 when retcode is missing, so such a failure reaches the receiver with
        // code 0, the same code success uses.
        int retcode = jsonobject.optInt("retcode");
        String retmsg = jsonobject.optString("retmsg");
        if (showToast)
        {
            DialogUtils.showToast(context, retmsg);
        }
        try
        {
            // An exception from RetcodeHandler or FakeUrlHandler falls to the catch, which still
            // sends the same retcode and message to the receiver.
            RetcodeHandler.handle(context, (new StringBuilder()).append(retcode).toString(), session.uin);
            if (FakeUrlHandler.hasFakeUrl(jsonobject))
            {
                FakeUrlHandler fakeUrlHandler = new FakeUrlHandler(context, session.uin, session.appId, session.payUrl);
                fakeUrlHandler.setReceiverId(receiver.hashCode());
                fakeUrlHandler.onFakePros(cgiPath, jsonobject, fakeListener);
                return;
            } else
            {
                receiver.send(retcode, RetryManager.buildErrorBundle(retmsg));
                return;
            }
        }
        catch (Exception exception)
        {
            receiver.send(retcode, RetryManager.buildErrorBundle(retmsg));
        }
    }

    @Override
    public void onSuccess(String cgiPath, JSONObject jsonobject)
    {
        super.onSuccess(cgiPath, jsonobject);
        hideProgress();
        try
        {
            Bundle bundle = new Bundle();
            bundle.putString("retdata", jsonobject.toString());
            receiver.send(0, bundle);
            return;
        }
        catch (Exception exception)
        {
            receiver.send(-104, RetryManager.buildErrorBundle(exception.getMessage()));
        }
    }

    protected Context context;
    private FakeUrl.FakeListener fakeListener;
    protected SessionInfo session;
    protected boolean showToast;
}
