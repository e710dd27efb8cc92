/*
 * Shows the custom keyboard window on a click when it is hidden, then calls o on the pay activity.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APHFPayActivity;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;

public final class KeyboardClickListener implements View.OnClickListener {
    final APHFPayActivity activity;
    final MyKeyboardWindow keyboardWindow;

    public KeyboardClickListener(APHFPayActivity aPHFPayActivity, MyKeyboardWindow myKeyboardWindow) {
        this.activity = aPHFPayActivity;
        this.keyboardWindow = myKeyboardWindow;
    }

    @Override
    public final void onClick(View v) {
        // A null window or one already visible makes the click do nothing, so repeated clicks do
        // not call o again.
        if (this.keyboardWindow != null && (this.keyboardWindow.getVisibility() == View.INVISIBLE || this.keyboardWindow.getVisibility() == View.GONE)) {
            this.keyboardWindow.setVisibility(View.VISIBLE);
            APHFPayActivity.o(this.activity);
        }
    }
}
