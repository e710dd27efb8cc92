/*
 * Receives the verify-code request result: finish and error both dismiss the progress dialog, and
 * only finish passes the answer to handleResult.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

import com.pay.ui.common.APPayVerifyCodeActivity;

public final class VerifyCodeRequestCallback implements IAPHttpAnsObserver {
    final APPayVerifyCodeActivity activity;

    public VerifyCodeRequestCallback(APPayVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(APBaseHttpAns data) {
        this.activity.progressDialog.dismiss();
        APPayVerifyCodeActivity.handleResult(this.activity, data);
    }

    @Override
    public void onStop(APBaseHttpAns data) {
    }

    @Override
    public void onError(APBaseHttpAns data) {
        // On error the dialog is dismissed but the answer is not handled, so the screen keeps its
        // previous code.
        this.activity.progressDialog.dismiss();
    }
}
