/*
 * On a clear click, empties the verify-code input field.
 */
package unnamed;

import android.view.View;

import com.pay.ui.common.APPayVerifyCodeActivity;

public final class VerifyCodeClearListener implements View.OnClickListener {
    final APPayVerifyCodeActivity activity;

    public VerifyCodeClearListener(APPayVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        APPayVerifyCodeActivity.getCodeInput(this.activity).setText("");
    }
}
