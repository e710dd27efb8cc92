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

    public ResultHandler(Context context1, ResultReceiver resultreceiver, SessionInfo sessioninfo, boolean flag, boolean flag1)
    {
        super(context1, flag1, resultreceiver);
        showToast = true;
        fakeListener = new ResultFakeAdapter(this);
        context = context1;
        session = sessioninfo;
        showToast = flag;
    }

    @Override
    public void onFailure(String s, JSONObject jsonobject)
    {
        super.onFailure(s, jsonobject);
        hideProgress();
        int i = jsonobject.optInt("retcode");
        String s1 = jsonobject.optString("retmsg");
        if (showToast)
        {
            DialogUtils.showToast(context, s1);
        }
        try
        {
            RetcodeHandler.handle(context, (new StringBuilder()).append(i).toString(), session.uin);
            if (FakeUrlHandler.hasFakeUrl(jsonobject))
            {
                FakeUrlHandler fakeurlhandler = new FakeUrlHandler(context, session.uin, session.appId, session.payUrl);
                fakeurlhandler.setReceiverId(receiver.hashCode());
                fakeurlhandler.onFakePros(s, jsonobject, fakeListener);
                return;
            } else
            {
                receiver.send(i, RetryManager.buildErrorBundle(s1));
                return;
            }
        }
        catch (Exception exception)
        {
            receiver.send(i, RetryManager.buildErrorBundle(s1));
        }
    }

    @Override
    public void onSuccess(String s, JSONObject jsonobject)
    {
        super.onSuccess(s, jsonobject);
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
