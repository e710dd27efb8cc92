/*
 * Ties the custom keyboard window and a clear button to an EditText's focus changes.
 */
package app.zalberia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.pay.ui.channel.APHFPayActivity;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;

public final class KeyboardFocusListener implements View.OnFocusChangeListener {
    final APHFPayActivity activity;
    final MyKeyboardWindow keyboardWindow;
    final EditText editText;
    final ImageButton clearButton;

    public KeyboardFocusListener(APHFPayActivity aPHFPayActivity, MyKeyboardWindow myKeyboardWindow, EditText editText, ImageButton imageButton) {
        this.activity = aPHFPayActivity;
        this.keyboardWindow = myKeyboardWindow;
        this.editText = editText;
        this.clearButton = imageButton;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // On focus the keyboard window is pointed at this EditText, the clear button shows only if
        // text is already present, and o is called on the activity; keyboardWindow must be
        // non-null here.
        if (hasFocus) {
            this.keyboardWindow.setInputEditText(this.editText);
            if (this.editText.getText().length() > 0) {
                this.clearButton.setVisibility(View.VISIBLE);
            }
            APHFPayActivity.o(this.activity);
            return;
        }
        // Losing focus hides the clear button with INVISIBLE, which keeps its space in the layout.
        this.clearButton.setVisibility(View.INVISIBLE);
    }
}
