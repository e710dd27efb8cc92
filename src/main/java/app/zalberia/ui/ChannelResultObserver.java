/*
 * Handles the channel-query answer for the recommended-channel page and decides where payment goes
 * next. onFinish reads the result code and channel from the answer and the login type and last
 * code from SdkConfig. For code 0 it may pay directly, open the express-pay page for qdqb or qbqd,
 * or start the cft or bank flow on the page itself. Otherwise it falls back to the channel list
 * through APUICommonMethod.d and APRecoChannelActivity.b. Each chosen channel is written into
 * SdkConfig as card type and phone before the next step runs, and onError always falls back to the
 * channel list.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.content.Intent;
import android.os.Bundle;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.channel.APRecoChannelActivity;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.payExpress.APPayExpressActivity;

/**
 * 渠道查询结果监听
 */
public final class ChannelResultObserver implements IAPHttpAnsObserver {
    final APRecoChannelActivity activity;

    public ChannelResultObserver(APRecoChannelActivity activity) {
        this.activity = activity;
    }

    /**
     * A stopped request leaves the page unchanged.
     */
    @Override
    public final void onStop(APBaseHttpAns answer) {
    }

    @Override
    public final void onFinish(APBaseHttpAns answer) {
        // The cast expects a ChannelAnswer; any other answer type throws ClassCastException.
        ChannelAnswer channelAnswer = (ChannelAnswer) answer;
        // 取状态码
        int code = channelAnswer.getResultCode();
        // 取渠道码
        String channelCode = channelAnswer.channel;
        SdkConfig.getInstance();
        // 取登录类型
        String loginType = SdkConfig.getLoginType();
        // Codes 1094 and 1099 do nothing and 0 picks a route. Any other code shows the channel
        // list only when no channel code came back.
        switch (code) {
            case 1094:
            case 1099:
                break;
            case 0:
                // A qpay login takes precedence over the returned channel. It is limit-checked by
                // login type and paid directly only when the last code is "2".
                if (loginType != null && loginType.equals("qpay")) {
                    // The channel list is forced only when all four ChannelChecker calls agree:
                    // limits enabled, a limit config present, this type limited and not allowed.
                    // For example, limited but allowed still goes on to the last-code check.
                    if (ChannelChecker.getInstance().isLimitEnabled() && ChannelChecker.getInstance().hasLimitConfig() && ChannelChecker.getInstance().isLimited(loginType) && !ChannelChecker.getInstance().isAllowed(loginType)) {
                        APUICommonMethod.d();
                        // 显示渠道列表
                        APRecoChannelActivity.b(this.activity);
                    } else {
                        SdkConfig.getInstance();
                        if (SdkConfig.getLastCode().equals("2")) {
                            PayLog.info("ApRecoChannelAcvitiy", "信用付支付时getchanal时走指定渠道");
                            // A new PayManager is built on this activity here, while the qpay
                            // channel branch below uses the page's j_2.
                            new PayManager(activity).payByType14(this.activity.g);
                        } else {
                            PayLog.info("ApRecoChannelAcvitiy", "信用付状态异常，走渠道列表");
                            APUICommonMethod.d();
                            APRecoChannelActivity.b(this.activity);
                        }
                    }

                } else if (ChannelChecker.getInstance().isLimitEnabled() && ChannelChecker.getInstance().hasLimitConfig() && ChannelChecker.getInstance().isLimited(channelCode) && !ChannelChecker.getInstance().isAllowed(channelCode)) {
                    APUICommonMethod.d();
                    APRecoChannelActivity.b(this.activity);
                } else if ("qdqb".equals(channelCode) && !APCommMethod.IsWechatSession()) {
                    APUICommonMethod.d();

                    SdkConfig.getInstance();
                    SdkConfig.setCardType("qdqb");
                    SdkConfig.getInstance().phone = "qdqb";
                    // 跳转APPayExpressActivity
                    Intent intent = new Intent(this.activity, APPayExpressActivity.class);
                    Bundle bundle = new Bundle();
                    // The two express branches differ only in card type and subChannel value, 0
                    // here and 11 below.
                    bundle.putInt("subChannel", 0);
                    bundle.putString("FROM_ACTIVITY", APRecoChannelActivity.f);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    // Finishing after the launch takes the channel page off the back stack.
                    activity.finish();
                } else if ("qbqd".equals(channelCode) && !APCommMethod.IsWechatSession()) {
                    APUICommonMethod.d();

                    SdkConfig.getInstance();
                    SdkConfig.setCardType("qbqd");
                    SdkConfig.getInstance().phone = "qbqd";
                    // 跳转APPayExpressActivity
                    Intent intent = new Intent(this.activity, APPayExpressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("subChannel", 11);
                    bundle.putString("FROM_ACTIVITY", APRecoChannelActivity.f);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.finish();
                } else if ("cft".equals(channelCode) && !APCommMethod.IsWechatSession()) {
                    SdkConfig.getInstance();
                    SdkConfig.setCardType("cft");
                    SdkConfig.getInstance().phone = "cft";
                    // cft and bank stay on this page and start their flow through the activity's
                    // own b or a method with its g value, without showing the channel list.
                    this.activity.b(this.activity.g);
                } else if ("bank".equals(channelCode) && !APCommMethod.IsWechatSession()) {
                    SdkConfig.getInstance();
                    SdkConfig.setCardType("bank");
                    SdkConfig.getInstance().phone = "bank";
                    this.activity.a(this.activity.g, null);
                } else {
                    // The qpay channel pays directly only when the last code is "2", and the break
                    // then leaves the switch so the fallback below is skipped. Any other channel,
                    // or qpay with another last code, reaches the channel list.
                    if ("qpay".equals(channelCode)) {
                        SdkConfig.getInstance();
                        if (SdkConfig.getLastCode().equals("2")) {
                            SdkConfig.getInstance();
                            SdkConfig.setCardType("qpay");
                            SdkConfig.getInstance().phone = "qpay";
                            this.activity.j_2.payByType14(this.activity.g);
                            break;
                        }
                    }
                    APUICommonMethod.d();
                    APRecoChannelActivity.b(this.activity);
                }
                break;
            default:
                // A non-zero code that arrives with a channel code leaves the page as it is.
                if (channelCode == null || channelCode.length() == 0) {
                    APUICommonMethod.d();
                    APRecoChannelActivity.b(this.activity);
                }
        }

    }

    @Override
    public final void onError(APBaseHttpAns answer) {
        // Any request error sends the user to the channel list.
        APUICommonMethod.d();
        APRecoChannelActivity.b(this.activity);
    }
}
