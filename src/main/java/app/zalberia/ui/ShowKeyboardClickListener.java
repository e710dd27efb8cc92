package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APQCardPayActivity;

/**
 * 输入框点击监听
 */
public final class ShowKeyboardClickListener implements android.view.View.OnClickListener {
    final APQCardPayActivity activity;

    public ShowKeyboardClickListener(APQCardPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Only INVISIBLE or GONE becomes VISIBLE. A visible or null keyboard is left
     * unchanged.
     */
    @Override
    public final void onClick(View view) {
        // 键盘处于隐藏状态时才显示键盘
        if (APQCardPayActivity.c(this.activity) != null && (APQCardPayActivity.c(this.activity).getVisibility() == View.INVISIBLE ||
                APQCardPayActivity.c(this.activity).getVisibility() == View.GONE)) {
            // 键盘显示出来
            APQCardPayActivity.c(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
