/*
 * Submits the entered verify code: it logs the press, then returns the session and code to the
 * caller as the activity result and closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pay.ui.common.APPayVerifyCodeActivity;

public final class VerifyCodeSubmitListener implements View.OnClickListener {
    final APPayVerifyCodeActivity activity;

    public VerifyCodeSubmitListener(APPayVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataReportManager.getInstance().addRecordWithExtra("sdk.vc.sure", ReportParams.getInstance().getAmount(), null, String.valueOf(APPayVerifyCodeActivity.getVerifyType(this.activity)), null);
        // With no session a toast is shown and nothing is returned; with an invalid code nothing
        // happens here.
        if (APPayVerifyCodeActivity.getVerifySession(this.activity) == null) {
            UiCommonMethod.showDefaultToast(this.activity, "验证码获取失败", null, true);
        } else if (APPayVerifyCodeActivity.isCodeValid(this.activity)) {
            String code = APPayVerifyCodeActivity.getCodeInput(this.activity).getText().toString().trim();
            Intent intent = this.activity.getIntent();
            Bundle bundle = new Bundle();
            // The caller reads result code 10002 with ret 0 and the keys vs (session) and vc
            // (trimmed code).
            bundle.putInt("ret", 0);
            bundle.putString("vs", APPayVerifyCodeActivity.getVerifySession(this.activity));
            bundle.putString("vc", code);
            intent.putExtras(bundle);
            this.activity.setResult(10002, intent);
            UiCommonMethod.closeActivity(this.activity);
        }
    }
}
