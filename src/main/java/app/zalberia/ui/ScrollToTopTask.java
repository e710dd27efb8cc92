/*
 * Runnable that finds the view with id name boss_unipay_ScrollView and smoothly scrolls it to
 * y=110. It touches a view, so it has to run on the UI thread, for example through post.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.widget.ScrollView;

import com.pay.ui.channel.APQCardPayActivity;

/**
 * 将页面的ScrollView滚动到y=110的位置
 */
public final class ScrollToTopTask implements Runnable {
    final APQCardPayActivity activity;

    public ScrollToTopTask(APQCardPayActivity activity) {
        this.activity = activity;
    }

    /**
     * If that id is not in the current content view, findViewById returns null and the scroll call
     * throws.
     */
    @Override
    public final void run() {
        // 取页面的ScrollView
        ScrollView sv = (ScrollView) this.activity.findViewById(APCommMethod.getId(this.activity, "boss_unipay_ScrollView"));
        // x不滚动，滚动到y=110的位置
        sv.smoothScrollTo(0, 110);
    }
}
