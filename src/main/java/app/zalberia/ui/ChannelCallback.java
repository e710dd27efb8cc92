/*
 * Passes pay-flow events back to the recommended-channel page. Raw answers go to the page's answer
 * callback from APRecoChannelActivity.a when one is set. A verify-code request opens
 * APPayVerifyCodeActivity for a result, and password or error events show a toast alert. onResult
 * first sends the callback a null answer and then hands the outcome to ResultHandler.
 */
package app.zalberia.ui;

import android.content.Intent;
import android.os.Bundle;

import com.pay.http.APBaseHttpAns;
import com.pay.ui.channel.APRecoChannelActivity;
import com.pay.ui.common.APPayVerifyCodeActivity;
import com.pay.ui.common.APUICommonMethod;

/**
 * 渠道回调
 */
public final class ChannelCallback implements PayCallback2 {
    final APRecoChannelActivity activity;

    public ChannelCallback(APRecoChannelActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求结果
     */
    @Override
    public final void onAnswer(APBaseHttpAns answer) {
        // Forwarding is skipped when the page has no answer callback, so no null callback is
        // invoked.
        if (APRecoChannelActivity.a(this.activity) != null) {
            APRecoChannelActivity.a(this.activity).onAnswer(answer);
        }
    }

    /**
     * Plain messages are ignored on this page.
     */
    @Override
    public final void onMessage(String message) {
    }

    /**
     * 手机验证码
     *
     * @param vcError   验证码错误
     * @param payMethod 支付渠道
     * @param vc        vc
     * @param payId     vs
     */
    @Override
    public final void startVerifyCode(boolean vcError, String payMethod, String vc, String payId) {
        // 打开验证码页面
        Bundle bundle = new Bundle();
        bundle.putString("tittle", "请输入验证码");
        bundle.putString("vc", vc);
        bundle.putString("vs", payId);
        bundle.putString("pay_method", payMethod);
        bundle.putBoolean("vcerror", vcError);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this.activity, APPayVerifyCodeActivity.class);
        // Request code 10002 is returned to the page's onActivityResult, so it can tell this
        // launch apart from its others.
        this.activity.startActivityForResult(intent, 10002);
    }

    /**
     * 请求结束
     *
     * @param code      结果码
     * @param message   msg
     * @param data      结果数据
     * @param failState 传给结果处理的标志
     */
    @Override
    public final void onResult(int code, String message, String data, boolean failState) {
        if (APRecoChannelActivity.a(this.activity) != null) {
            // A null answer is forwarded on completion, before the result is handled.
            APRecoChannelActivity.a(this.activity).onAnswer(null);
        }
        // A non-empty message passes the real code and failState with true. An empty one passes
        // false, code 0 and failState false, whatever was received.
        if (message.length() > 0) {
            ResultHandler.handleResult(this.activity, true, code, data, message, failState);
        } else {
            ResultHandler.handleResult(this.activity, false, 0, data, message, false);
        }

    }

    /**
     * 需要手机支付密码
     */
    @Override
    public final void onPasswordRequired() {
        APUICommonMethod.showToastAlert(this.activity, "需要手机支付密码", null, true);
    }

    /**
     * 显示错误提示
     *
     * @param message 提示内容
     */
    @Override
    public final void onError(String message) {
        APUICommonMethod.showToastAlert(this.activity, message, null, true);
    }
}
