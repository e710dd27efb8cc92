/*
 * When the animation it listens to ends, it can start the reward animator and, if the page module
 * has a positive gold count, plays the gold view and counts the number view up. The reward
 * animator is started only when showRewards was set at construction.
 */
package com.gardatec.android.qqplugin.pay;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrario.protocol.Wallet.PayAd.PaySuccessPageModule;
import com.gardatec.android.qqplugin.control.GoldAnimationView;

final class GoldRewardAnimatorListener extends SimpleAnimatorListener
{
    private PaySuccessActivity owner;
    private boolean showRewards;
    private View rewardView;
    private View pointsView;
    private PaySuccessPageModule pageModule;
    private GoldAnimationView goldView;
    private TextView numberView;

    GoldRewardAnimatorListener(PaySuccessActivity owner, boolean showRewards, View rewardView,
                               View pointsView, PaySuccessPageModule pageModule, GoldAnimationView goldView,
                               TextView numberView)
    {
        this.owner = owner;
        this.showRewards = showRewards;
        this.rewardView = rewardView;
        this.pointsView = pointsView;
        this.pageModule = pageModule;
        this.goldView = goldView;
        this.numberView = numberView;
    }

    public final void onAnimationEnd(Animator animation)
    {
        // The offset argument converts 20 dp to pixels and then passes that pixel count through
        // dp2px once more.
        if(showRewards)
            PaySuccessActivity.createRewardAnimator(owner, rewardView, pointsView, PaySuccessActivity.dp2px((Context)owner, (float)PaySuccessActivity.dp2px(owner, 20F))).start();
        // A zero or negative iNum skips both the gold effect and the counter.
        if(pageModule.iNum > 0L)
        {
            goldView.play();
            // The counter runs from iLimit to iLimit plus iNum over 600 ms, e.g. iLimit 100 and
            // iNum 20 counts from 100 to 120; the 0, 35 dp pixel value and false arguments are
            // passed as given.
            com.dorrario.qqproxy.QUIProxy.startNumAnimation(numberView, 0, PaySuccessActivity.dp2px(owner, 35F), false, pageModule.iLimit, pageModule.iLimit + pageModule.iNum, 600L);
        }
    }
}
