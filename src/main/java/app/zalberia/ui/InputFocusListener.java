/*
 * Focus handler for an input box on the card-pay page. On focus, with a non-null
 * APQCardPayActivity.c, it points that object at this EditText through setInputEditText; otherwise
 * it hides the first clear button.
 */
package app.zalberia.ui;

import android.view.View;
import android.widget.EditText;

import com.pay.ui.channel.APQCardPayActivity;

/**
 * 输入框焦点变化监听
 */
public final class InputFocusListener implements android.view.View.OnFocusChangeListener {
    final APQCardPayActivity activity;
    final EditText editText;

    public InputFocusListener(APQCardPayActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus while c returns null also takes the else path and hides the button.
        if (hasFocus && APQCardPayActivity.c(this.activity) != null) {
            APQCardPayActivity.c(this.activity).setInputEditText(this.editText);
        } else {
            APQCardPayActivity.a(this.activity).getImageButton().setVisibility(View.GONE);
        }
    }
}
