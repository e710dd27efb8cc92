/*
 * Click handler for the no-balance page that delegates to APWebNoBalanceActivity.a, the same call
 * the page's JS alert bridge makes for change and close.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APWebNoBalanceActivity;

/**
 * 余额不足页面的点击监听
 */
public final class NoBalanceClickListener implements android.view.View.OnClickListener {
    final APWebNoBalanceActivity activity;

    public NoBalanceClickListener(APWebNoBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        APWebNoBalanceActivity.a(activity);
    }
}
