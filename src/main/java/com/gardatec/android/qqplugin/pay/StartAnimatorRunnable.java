/*
 * Runnable that starts a holder's animator, so a start can be posted or delayed; the holder's
 * animator must be set first.
 */
package com.gardatec.android.qqplugin.pay;

final class StartAnimatorRunnable implements Runnable
{
    private AnimationItemHolder item;

    StartAnimatorRunnable(AnimationItemHolder item)
    {
        this.item = item;
    }
    public final void run()
    {
        item.animator.start();
    }
}
