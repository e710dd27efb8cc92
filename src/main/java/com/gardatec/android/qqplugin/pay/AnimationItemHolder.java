/*
 * Mutable per-item record for the pay-success animations that ties a page module to its view,
 * animator and listener. Other classes read and set its public fields directly, and children
 * starts as an empty list.
 */
package com.gardatec.android.qqplugin.pay;

import android.animation.Animator;
import android.view.View;

import com.dorrario.protocol.Wallet.PayAd.PaySuccessPageModule;

import java.util.ArrayList;
import java.util.List;

final class AnimationItemHolder
{
    public Animator animator;
    public View view;
    public float offsetY;
    public PaySuccessPageModule pageModule;
    public Animator.AnimatorListener listener;
    public boolean shown;
    public List children;

    AnimationItemHolder()
    {
        children = new ArrayList();
    }
}
