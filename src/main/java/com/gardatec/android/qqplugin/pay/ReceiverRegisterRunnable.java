/*
 * Applies the stored success info to the page. When the subscribe section is visible, it shows and
 * animates the pop container and registers a ViewUpdateReceiver for "action_notify_view_update".
 */
package com.gardatec.android.qqplugin.pay;

import android.content.IntentFilter;
import android.view.View;

final class ReceiverRegisterRunnable implements Runnable
{
    private PaySuccessActivity owner;

    ReceiverRegisterRunnable(PaySuccessActivity owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        PaySuccessActivity.applySuccessInfo(owner, owner.successInfo);
        if(PaySuccessActivity.isSubscribeVisible(owner))
        {
            owner.popContainer.setVisibility(View.VISIBLE);
            PaySuccessActivity.animatePop(owner, owner.popContainer);
            // The null check registers the receiver only once, even if this runs again; the
            // activity keeps it in its receiver field.
            if(owner.receiver == null)
            {
                owner.receiver = new ViewUpdateReceiver(owner);
                IntentFilter filter = new IntentFilter("action_notify_view_update");
                owner.registerReceiver(owner.receiver, filter);
            }
        }
    }
}
