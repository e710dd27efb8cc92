package com.gardatec.sdk.pay;

import com.gardatec.sdk.callback.RetryManager;

import cooperation.qwallet.plugin.FakeUrl;

final class ResultFakeAdapter extends FakeUrl.FakeAdapter
{

    ResultFakeAdapter(ResultHandler resulthandler)
    {
        outer = resulthandler;
    }

    public boolean onBlHandleFakeurl(FakeUrl.FakeInfo fakeinfo, int i)
    {
        outer.receiver.send(fakeinfo.retcode, RetryManager.buildErrorBundle(fakeinfo.retmsg));
        return false;
    }

    final ResultHandler outer;
}
