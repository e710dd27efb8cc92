package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.content.Intent;
import android.text.TextUtils;

import com.pay.ui.channel.APWebNoBalanceActivity;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.saveAccount.APSaveAccountActivity;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URLDecoder;

/**
 * 余额不足页面的JS交互，通过alert的message传递
 */
public final class NoBalanceWebChromeClient extends WebChromeClient {
    final APWebNoBalanceActivity activity;

    public NoBalanceWebChromeClient(APWebNoBalanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        try {
            // Decoding first lets a percent-encoded prefix match. The decoded text is also what
            // the default handler gets below if no prefix matches.
            message = URLDecoder.decode(message, "utf-8");
            PayLog.debug("APWebNoBalanceActivity", "onJsAlert() message =" + message);
            // 三种交互
            if (message.startsWith("midas://qblimit_nobalance=")) {
                if (message.startsWith("midas://qblimit_nobalance=change")) {
                    APWebNoBalanceActivity.a(activity);
                } else if (message.startsWith("midas://qblimit_nobalance=charge")) {
                    String unEnoughMoney;
                    // An empty or missing unEnoughMoney extra leaves the stored cookie id
                    // unchanged.
                    unEnoughMoney = this.activity.getIntent().getStringExtra("unEnoughMoney");
                    if (!TextUtils.isEmpty(unEnoughMoney)) {
                        SdkConfig.getInstance();
                        SdkConfig.setCookieId(unEnoughMoney);
                    }
                    String saveType = this.activity.getIntent().getStringExtra("saveType");
                    SdkConfig.getInstance();
                    // saveType and saveAccountFrom must be numeric strings. A missing or
                    // non-numeric one throws NumberFormatException, possibly after the cookie id
                    // was set, and the catch sends the alert to default handling without leaving
                    // the page.
                    SdkConfig.setBuyType(Integer.valueOf(saveType).intValue());
                    APSaveAccountActivity.a = Integer.valueOf(this.activity.getIntent().getStringExtra("saveAccountFrom"));
                    AccountCache.getInstance();
                    // The cached account is reset to an empty string before the save-account page
                    // opens.
                    AccountCache.setAccount("");
                    SdkConfig.getInstance().isOffline = true;
                    Intent intent = new Intent();
                    intent.setClass(this.activity, APSaveAccountActivity.class);
                    this.activity.startActivity(intent);
                    // 带动画的关闭
                    this.activity.overridePendingTransition(APCommMethod.getAnimId(this.activity, "boss_unipay_anim_in_from_bottom"),
                            APCommMethod.getAnimId(this.activity, "boss_unipay_anim_out_to_bottom"));
                    // overridePendingTransition right after startActivity gives the bottom slide
                    // animation, and finish then closes this page.
                    this.activity.finish();
                    APUICommonMethod.a();
                } else if (message.startsWith("midas://qblimit_nobalance=close")) {
                    APWebNoBalanceActivity.a(activity);
                }

                // Cancelling the JsResult and returning true marks the alert handled, so no dialog
                // appears. This also happens for an unknown sub-command under the prefix.
                result.cancel();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onJsAlert(view, url, message, result);
    }

    /**
     * Confirm and prompt carry no messages and keep the default behaviour.
     */
    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
