/*
 * Shows the clear button on any touch while the field has text.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.pay.ui.common.APEditText;

public final class EditTextTouchListener implements View.OnTouchListener {
    final APEditText editText;
    
    public EditTextTouchListener(APEditText editText) {
        this.editText = editText;
    }
    
    public boolean onTouch(View v, MotionEvent event) {
        if (APEditText.getEditText(editText).getText().toString().length() > 0) {
            APEditText.getClearButton(editText).setVisibility(View.VISIBLE);
        }
        // Returns false so the field's own touch handling still runs.
        return false;
    }
}
