package com.gardatec.android.qqplugin.activity;

/**
 *  延迟处理主输入框
 */
final class ClearFieldTask implements Runnable {
    /**
     * Posted with a 200 ms delay right after the primary input takes focus.
     */
    private PayContext holder;

    ClearFieldTask(final PayContext holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        BindCardActivity.access$4600(holder.activity.primaryInput);
    }
}
