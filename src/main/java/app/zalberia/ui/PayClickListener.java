/*
 * Pay button handler that reports the click with the activity's g value as source and then calls
 * activity.a(), so the report always goes out first.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APQCardPayActivity;

/**
 * 支付按钮点击监听
 */
public final class PayClickListener implements android.view.View.OnClickListener {
    final APQCardPayActivity activity;

    public PayClickListener(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 上报
        PayReporter.getInstance().reportWithSource("sdk.qcard.pay", this.activity.g);
        this.activity.a();
    }
}
