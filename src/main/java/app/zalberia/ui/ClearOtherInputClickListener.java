/*
 * Click handler that sets the text of the edit box from APQCardPayActivity.b to an empty string;
 * any TextWatcher on that box fires as usual.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APQCardPayActivity;

/**
 * 清除第二个输入框内容
 */
public final class ClearOtherInputClickListener implements android.view.View.OnClickListener {
    final APQCardPayActivity activity;

    public ClearOtherInputClickListener(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        APQCardPayActivity.b(this.activity).getEditText().setText("");
    }
}
