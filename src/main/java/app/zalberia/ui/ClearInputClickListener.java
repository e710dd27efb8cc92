/*
 * Click handler that sets the text of the edit box from APQCardPayActivity.a to an empty string;
 * any TextWatcher on that box fires as usual.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APQCardPayActivity;

/**
 * 清除第一个输入框内容
 */
public final class ClearInputClickListener implements android.view.View.OnClickListener {
    final APQCardPayActivity activity;

    public ClearInputClickListener(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        APQCardPayActivity.a(this.activity).getEditText().setText("");
    }
}
