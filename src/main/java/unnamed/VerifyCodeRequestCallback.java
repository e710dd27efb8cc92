package unnamed;

import com.pay.ui.common.APPayVerifyCodeActivity;

public final class VerifyCodeRequestCallback implements PayCallback {
    final APPayVerifyCodeActivity activity;

    public VerifyCodeRequestCallback(APPayVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AsyncResult data) {
        // The dialog is dismissed on success and on failure; only success passes the data on to
        // handleResult.
        this.activity.progressDialog.dismiss();
        APPayVerifyCodeActivity.handleResult(this.activity, data);
    }

    @Override
    public void onStart(AsyncResult data) {
    }

    @Override
    public void onFailure(AsyncResult data) {
        this.activity.progressDialog.dismiss();
    }
}
