/*
 * Listener that ResultHandler hands to FakeUrlHandler. It forwards the fake-url result's retcode
 * and retmsg to the handler's ResultReceiver as an error bundle.
 */
package com.gardatec.sdk.pay;

import com.gardatec.sdk.callback.RetryManager;

import cooperation.qwallet.plugin.FakeUrl;

final class ResultFakeAdapter extends FakeUrl.FakeAdapter
{

    ResultFakeAdapter(ResultHandler resultHandler)
    {
        outer = resultHandler;
    }

    public boolean onBlHandleFakeurl(FakeUrl.FakeInfo fakeInfo, int i)
    {
        outer.receiver.send(fakeInfo.retcode, RetryManager.buildErrorBundle(fakeInfo.retmsg));
        return false;
    }

    final ResultHandler outer;
}
