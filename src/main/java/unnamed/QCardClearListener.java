/*
 * Clear-button handler that empties the EditText inside the activity's number holder by setting
 * its text to an empty string.
 */
package unnamed;

import android.view.View;

import com.pay.ui.channel.APQCardPayActivity;

public final class QCardClearListener implements View.OnClickListener {

    final APQCardPayActivity activity;

    public QCardClearListener(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        APQCardPayActivity.getNumberHolder(this.activity).getEditText().setText("");
    }
}
