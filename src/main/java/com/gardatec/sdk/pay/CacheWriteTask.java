/*
 * Runnable that writes a session reply to CacheManager under the owning request's context and uin.
 * SessionRequest.onSuccess queues it on TaskExecutor.
 */
package com.gardatec.sdk.pay;

import com.gardatec.sdk.util.CacheManager;

import org.json.JSONObject;

final class CacheWriteTask
    implements Runnable
{

    CacheWriteTask(SessionRequest sessionRequest, JSONObject jsonobject)
    {
        owner = sessionRequest;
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
