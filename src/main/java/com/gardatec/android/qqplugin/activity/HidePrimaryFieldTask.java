package com.gardatec.android.qqplugin.activity;

import android.view.View;

/**
 *  处理主输入框，并隐藏提示视图
 */
final class HidePrimaryFieldTask implements Runnable {

    /**
     * Touches activity views, so it must run on the UI thread that owns them.
     */
    private PayCardHost holder;

    HidePrimaryFieldTask(final PayCardHost holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        BindCardActivity.access$4600(holder.activity.primaryInput);
        holder.activity.tipView.setVisibility(View.GONE);
    }

}
