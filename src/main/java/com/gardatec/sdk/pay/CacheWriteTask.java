package com.gardatec.sdk.pay;

import com.gardatec.sdk.util.CacheManager;

import org.json.JSONObject;

final class CacheWriteTask
    implements Runnable
{

    CacheWriteTask(SessionRequest sessionrequest, JSONObject jsonobject)
    {
        owner = sessionrequest;
        json = jsonobject;
    }

    @Override
    public void run()
    {
        CacheManager.write(owner.context, owner.session.uin, json);
    }

    final JSONObject json;
    final SessionRequest owner;
}
