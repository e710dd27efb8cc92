/*
 * Focus handler for the second input box. On focus, with a non-null APQCardPayActivity.c, it
 * points that object at this EditText and then calls APQCardPayActivity.d; otherwise it hides the
 * second clear button.
 */
package app.zalberia.ui;

import android.view.View;
import android.widget.EditText;

import com.pay.ui.channel.APQCardPayActivity;

/**
 * 第二个输入框焦点变化监听
 */
public final class OtherInputFocusListener implements android.view.View.OnFocusChangeListener {
    final APQCardPayActivity activity;
    final EditText editText;

    public OtherInputFocusListener(APQCardPayActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The d call runs only in the focus-gained case, after the EditText is set. Focus gained
        // while c is null hides the button.
        if (hasFocus && APQCardPayActivity.c(this.activity) != null) {
            // 键盘输入到该编辑框
            APQCardPayActivity.c(this.activity).setInputEditText(this.editText);
            APQCardPayActivity.d(this.activity);
        } else {
            // 清除内容的那个X按钮隐藏
            APQCardPayActivity.b(this.activity).getImageButton().setVisibility(View.GONE);
        }
    }
}
