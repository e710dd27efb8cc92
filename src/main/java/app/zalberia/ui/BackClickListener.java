/*
 * Click handler for the card-pay page's back control. It reports the back event, closes the
 * activity and plays a slide-to-right exit animation.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.view.View;

import com.pay.ui.channel.APQCardPayActivity;

/**
 * 处理返回
 */
public final class BackClickListener implements android.view.View.OnClickListener {
    /**
     * Page this listener finishes; its g field is passed as the report's source argument.
     */
    final APQCardPayActivity activity;

    public BackClickListener(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 上报
        PayReporter.getInstance().reportWithSource("sdk.qcard.back", this.activity.g);
        // 关闭当前页面
        this.activity.finish();
        // 设置退出动画
        this.activity.overridePendingTransition(APCommMethod.getAnimId(this.activity, "boss_unipay_anim_in_from_left"),
                APCommMethod.getAnimId(this.activity, "boss_unipay_anim_out_to_right"));
    }
}
