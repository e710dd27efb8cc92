/*
 * Clicking the attached view empties the text of the inner edit field reached through APEditText,
 * and leaves focus and the clear button as they are.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.common.APEditText;

public final class ClearTextClickListener implements View.OnClickListener {
    final APEditText editText;

    public ClearTextClickListener(APEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        APEditText.editTextOf(editText).setText("");
    }
}
