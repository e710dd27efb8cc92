/*
 * After the layout animation ends, walks the owner's item list and, for each holder that has no
 * view, looks up a holder by its page module and attaches that holder's view to the container.
 */
package com.gardatec.android.qqplugin.pay;

import android.animation.Animator;
import android.widget.LinearLayout;

import java.util.Iterator;

final class LayoutAnimationEndListener extends SimpleAnimatorListener
{
    private PaySuccessActivity owner;
    private LinearLayout container;

    LayoutAnimationEndListener(PaySuccessActivity owner, LinearLayout container)
    {
        this.owner = owner;
        this.container = container;
    }

    public final void onAnimationEnd(Animator animation)
    {
        Iterator iterator = owner.itemList.iterator();
        // The loop stops only when the iterator is exhausted; null holders and holders that
        // already have a view are skipped.
        do
        {
            if(!iterator.hasNext())
                break;
            AnimationItemHolder holder = (AnimationItemHolder)iterator.next();
            if(holder != null && holder.view == null)
            {
                AnimationItemHolder mainHolder = PaySuccessActivity.findHolder(owner, holder.pageModule);
                // Nothing is attached when no holder is found or the found holder has no view
                // either.
                if(mainHolder != null && mainHolder.view != null)
                    PaySuccessActivity.attachHolderView(owner, container, mainHolder);
            }
        } while(true);

    }
}
