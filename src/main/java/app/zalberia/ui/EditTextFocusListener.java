/*
 * Hides the clear button of an APEditText when its field loses focus. Gaining focus changes
 * nothing here.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.common.APEditText;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    final APEditText editText;

    public EditTextFocusListener(APEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus)
            APEditText.clearButtonOf(editText).setVisibility(View.GONE);
    }
}
