/*
 * Runnable that calls loadH5Banner on the activity owning the given ad response listener.
 */
package com.gardatec.android.qqplugin.pay;

final class LoadBannerRunnable implements Runnable
{
    private AdResponseListener listener;

    LoadBannerRunnable(AdResponseListener listener)
    {
        this.listener = listener;
    }

    public final void run()
    {
        listener.owner.loadH5Banner();
    }
}
