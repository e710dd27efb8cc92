/*
 * Clear-button handler that empties the inner text field of an APEditText; it doesn't hide the
 * clear button itself.
 */
package unnamed;

import android.view.View;

import com.pay.ui.common.APEditText;

public final class EditTextClearListener implements View.OnClickListener {
    final APEditText editText;
    
    public EditTextClearListener(APEditText editText) {
        this.editText = editText;
    }
    
    public void onClick(View v) {
        APEditText.getEditText(editText).setText("");
    }
}
