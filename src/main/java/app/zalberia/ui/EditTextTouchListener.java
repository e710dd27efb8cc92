/*
 * Shows the clear button of an APEditText when the field is touched while it holds at least one
 * character.
 */
package app.zalberia.ui;

import android.view.MotionEvent;
import android.view.View;

import com.pay.ui.common.APEditText;

public final class EditTextTouchListener implements View.OnTouchListener {
    final APEditText editText;

    public EditTextTouchListener(APEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (APEditText.editTextOf(editText).getText().toString().length() > 0)
            APEditText.clearButtonOf(editText).setVisibility(View.VISIBLE);
        // Returning false leaves the touch unconsumed, so the field still handles it normally, for
        // example by placing the cursor.
        return false;
    }
}
