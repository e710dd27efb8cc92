package com.gardatec.android.qqplugin.activity;

import android.view.View;

/**
 *  处理第二个输入框，并隐藏提示视图
 */
final class HideSecondaryFieldTask implements Runnable {
    private PayCardHost holder;

    HideSecondaryFieldTask(final PayCardHost holder) {
        this.holder = holder;
    }

    /**
     * Works on the second input; the tip view is hidden afterwards whatever its previous state.
     */
    @Override
    public final void run() {
        BindCardActivity.access$4600(holder.activity.secondaryInput);
        holder.activity.tipView.setVisibility(View.GONE);
    }
}
