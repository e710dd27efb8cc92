/*
 * Focus handler that ties one EditText to the custom keyboard window. When the field gains focus,
 * the keyboard is pointed at it, the clear button appears if there is text, and the view scrolls
 * to it; when it loses focus, the clear button is hidden.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.pay.ui.channel.APRecoChannelActivity;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;

public final class KeyboardFocusListener implements View.OnFocusChangeListener {
    final APRecoChannelActivity activity;
    final MyKeyboardWindow keyboard;
    final EditText input;
    final ImageButton clearButton;
    final ScrollView scrollView;

    public KeyboardFocusListener(APRecoChannelActivity activity, MyKeyboardWindow keyboard, EditText input, ImageButton clearButton, ScrollView scrollView) {
        this.activity = activity;
        this.keyboard = keyboard;
        this.input = input;
        this.clearButton = clearButton;
        this.scrollView = scrollView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The keyboard is pointed at this field each time it gains focus, so it follows
            // whichever input holds focus.
            this.keyboard.setInputEditText(this.input);
            // An empty field leaves the clear button in its current state rather than hiding it.
            if (this.input.getText().length() > 0) {
                this.clearButton.setVisibility(View.VISIBLE);
            }

            APRecoChannelActivity.scrollToInput(this.activity, this.scrollView);
        } else {
            // INVISIBLE keeps the button's space in the layout.
            this.clearButton.setVisibility(View.INVISIBLE);
        }

    }
}
