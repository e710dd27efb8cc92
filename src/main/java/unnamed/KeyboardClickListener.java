/*
 * Click handler that shows the custom keyboard window on APRecoChannelActivity when it is hidden
 * and then scrolls the given ScrollView to the input.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import com.pay.ui.channel.APRecoChannelActivity;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;

public final class KeyboardClickListener implements View.OnClickListener {

    final APRecoChannelActivity activity;
    final MyKeyboardWindow keyboard;
    final ScrollView scrollView;

    public KeyboardClickListener(APRecoChannelActivity activity, MyKeyboardWindow keyboard, ScrollView scrollView) {
        this.activity = activity;
        this.keyboard = keyboard;
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        // Acts only when the keyboard exists and is INVISIBLE or GONE; a click while it is already
        // VISIBLE does nothing, so no extra scroll happens.
        if (this.keyboard != null && (this.keyboard.getVisibility() == View.INVISIBLE || this.keyboard.getVisibility() == View.GONE)) {
            this.keyboard.setVisibility(View.VISIBLE);
            APRecoChannelActivity.scrollToInput(this.activity, this.scrollView);
        }

    }
}
