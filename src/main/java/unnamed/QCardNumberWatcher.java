/*
 * Text watcher for the card number field: a non-empty field gets its clear button shown and an
 * empty one hides it, and in portrait the text goes to formatText with the activity's numberInput.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pay.ui.channel.APQCardPayActivity;

public final class QCardNumberWatcher implements TextWatcher {

    final APQCardPayActivity activity;

    public QCardNumberWatcher(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() != 0) {
            APQCardPayActivity.getNumberHolder(this.activity).getClearButton().setVisibility(View.VISIBLE);
            // 1 is Configuration.ORIENTATION_PORTRAIT; other orientations skip formatting.
            if (this.activity.getResources().getConfiguration().orientation == 1) {
                // formatText gets the live Editable, so any change it makes fires afterTextChanged
                // again.
                APQCardPayActivity.formatText(this.activity, editable, this.activity.numberInput);
            }
        } else {
            APQCardPayActivity.getNumberHolder(this.activity).getClearButton().setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
