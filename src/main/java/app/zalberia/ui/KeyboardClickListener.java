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
        if (this.keyboardWindow != null && (this.keyboardWindow.getVisibility() == 4 || this.keyboardWindow.getVisibility() == 8)) {
            this.keyboardWindow.setVisibility(0);
            APHFPayActivity.o(this.activity);
        }
    }
}
