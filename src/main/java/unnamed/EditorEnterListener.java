package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pay.ui.channel.APHFPayActivity;

/**
 * Submits on Enter or the soft keyboard action only while the input view is visible (0) and the pay state equals 4.
 */
public final class EditorEnterListener implements TextView.OnEditorActionListener {

    final APHFPayActivity activity;

    public EditorEnterListener(APHFPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        try {
            // 66 is the Enter key
            if ((event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && APHFPayActivity.getInputView(this.activity) != null && APHFPayActivity.getInputView(this.activity).getVisibility() == View.VISIBLE && APHFPayActivity.getPayState(this.activity) == 4) {
                APHFPayActivity.submitZalbeRia(this.activity);
            }
        } catch (Exception e) {
        }

        // Returning true consumes every editor action, including ones that submit nothing.
        return true;
    }
}
