/*
 * Shows the clear button and enables submit while the verify-code field has text, and hides and
 * disables them when it is empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pay.ui.common.APPayVerifyCodeActivity;

public final class VerifyCodeTextWatcher implements TextWatcher {
    final APPayVerifyCodeActivity activity;

    public VerifyCodeTextWatcher(APPayVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-zero length also passes the isEmpty check, so submit is enabled for any typed
        // text, including spaces.
        if (s.length() != 0) {
            APPayVerifyCodeActivity.getClearButton(this.activity).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(s.toString())) {
                this.activity.submitButton.setEnabled(true);
            }
        } else {
            APPayVerifyCodeActivity.getClearButton(this.activity).setVisibility(View.GONE);
            this.activity.submitButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
