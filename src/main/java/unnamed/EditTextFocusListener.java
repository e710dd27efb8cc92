/*
 * Hides the APEditText clear button when the field loses focus; gaining focus changes nothing,
 * because EditTextTouchListener is what shows the button.
 */
package unnamed;

import android.view.View;

import com.pay.ui.common.APEditText;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    final APEditText editText;
    
    public EditTextFocusListener(APEditText editText) {
        this.editText = editText;
    }
    
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            APEditText.getClearButton(editText).setVisibility(View.GONE);
        }
    }
}
