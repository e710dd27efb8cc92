/*
 * On a cancel click, closes the verify-code screen.
 */
package unnamed;

import android.view.View;

import com.pay.ui.common.APPayVerifyCodeActivity;

public final class VerifyCodeCancelListener implements View.OnClickListener {
    final APPayVerifyCodeActivity activity;

    public VerifyCodeCancelListener(APPayVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UiCommonMethod.closeActivity(this.activity);
    }
}
