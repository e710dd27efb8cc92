/*
 * Payment event listener for APRecoChannelActivity. Success, error and failure results go on to
 * the activity's result callback when one is set, and onDone opens the verification code screen.
 * The remaining events show toasts.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;

import android.content.Intent;
import android.os.Bundle;

import com.pay.ui.channel.APRecoChannelActivity;
import com.pay.ui.common.APPayVerifyCodeActivity;

import pay.PayErrorHelper;

public final class RecoChannelCallback implements PayEventListener {

    final APRecoChannelActivity activity;

    public RecoChannelCallback(APRecoChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(APBaseHttpAns response, String message) {
        // A success response is forwarded whatever its result code, unlike in onError.
        if (APRecoChannelActivity.getResultCallback(this.activity) != null) {
            APRecoChannelActivity.getResultCallback(this.activity).onResult(response);
        }

    }

    @Override
    public void onError(APBaseHttpAns response, String message) {
        // On failure only result code 1413 is forwarded.
        if (response.getResultCode() == 1413 && APRecoChannelActivity.getResultCallback(this.activity) != null) {
            APRecoChannelActivity.getResultCallback(this.activity).onResult(response);
        }

    }

    @Override
    public void onDone(boolean isError, String payMethod, String verifyCode, String verifySession) {
        // The title is a prompt to enter the verification code; vc and vs carry verifyCode and
        // verifySession, and vcerror carries isError, under these exact key spellings.
        Bundle bundle = new Bundle();
        bundle.putString("tittle", "请输入验证码");
        bundle.putString("vc", verifyCode);
        bundle.putString("vs", verifySession);
        bundle.putString("pay_method", payMethod);
        bundle.putBoolean("vcerror", isError);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this.activity, APPayVerifyCodeActivity.class);
        // Started for a result with request code 10002, so the outcome returns through the
        // activity's onActivityResult.
        UiCommonMethod.startActivityForResultWithAnim(this.activity, intent, 10002);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage, String title, boolean retry) {
        // On failure the result callback is handed a null response before the error is shown.
        if (APRecoChannelActivity.getResultCallback(this.activity) != null) {
            APRecoChannelActivity.getResultCallback(this.activity).onResult(null);
        }

        // A non-empty message shows the error with its code and retry flag; an empty one passes
        // false, code 0 and no retry.
        if (errorMessage.length() > 0) {
            PayErrorHelper.showError(this.activity, true, errorCode, title, errorMessage, retry);
        } else {
            PayErrorHelper.showError(this.activity, false, 0, title, errorMessage, false);
        }

    }

    @Override
    public void onFinish() {
        // Shows a fixed toast saying that a mobile payment password is needed.
        UiCommonMethod.showDefaultToast(this.activity, "需要手机支付密码", null, true);
    }

    @Override
    public void onResult(boolean flag, String message) {
        // The flag is ignored; only the message text is shown.
        UiCommonMethod.showDefaultToast(this.activity, message, null, true);
    }
}
