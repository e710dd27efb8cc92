/*
 * Text watcher for the second input box on the card-pay page that restyles it after every edit. It
 * shows or hides the second clear button, switches text size and hint colour by whether the box is
 * empty, and in portrait hands the text and the activity's d field to the static
 * APQCardPayActivity.a helper.
 */
package app.zalberia.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pay.ui.channel.APQCardPayActivity;

/**
 * 第二个输入框的输入监听
 */
public final class OtherInputWatcher implements TextWatcher {

    /**
     * Page whose second input row, reached through APQCardPayActivity.b(activity), is restyled
     * here.
     */
    final APQCardPayActivity activity;

    public OtherInputWatcher(APQCardPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens before or during a change; all work waits for afterTextChanged so it sees
     * the final text.
     */
    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Non-empty text shows the second clear button at 19sp. Empty text hides it at
        // 16sp.
        if (editable.length() != 0) {
            APQCardPayActivity.b(this.activity).getImageButton().setVisibility(View.VISIBLE);
            APQCardPayActivity.b(this.activity).getEditText().setTextSize(19.0F);
            APQCardPayActivity.b(this.activity).getEditText().setHintTextColor(-13421773);
            // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT, so the extra helper call
            // is skipped in landscape.
            if (this.activity.getResources().getConfiguration().orientation == 1) {
                APQCardPayActivity.a(editable, this.activity.d);
            }
        } else {
            APQCardPayActivity.b(this.activity).getImageButton().setVisibility(View.GONE);
            APQCardPayActivity.b(this.activity).getEditText().setTextSize(16.0F);
            APQCardPayActivity.b(this.activity).getEditText().setHintTextColor(-6710887);
        }
    }
}
