/*
 * Picks a consent dialog for real-name verification and reports the outcome through a
 * ResultCallback. checkIdCard maps the ID-card age to group 1, 2 or 3, and handleAgeGroup shows
 * the reject, guide or privacy dialog through FakeUrl, each with its own adapter. The isPop
 * setting can skip dialogs entirely. The guide path can lead on to the privacy dialog, so a minor
 * may see two dialogs in turn.
 */
package com.gardatec.sdk.callback;

import android.content.Context;

import com.gardatec.sdk.util.DisplayUtil;

import cooperation.qwallet.plugin.FakeUrl;

import unnamed.ConfigProvider;

public final class RealNameChecker {
    /**
     * Overwritten from config on every handleAgeGroup call.
     */
    private boolean popEnabled = true;
    private Context context;

    public RealNameChecker(Context context) {
        this.context = context;
    }

    /**
     * True only for 1, 2 and 3; 0 and every other value give false.
     */
    public static boolean isKnownResult(int result) {
        switch (result) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
        }
        return false;
    }

    /**
     * 根据身份证号计算年龄，并按年龄段进行处理
     *
     * @param idCard 身份证号码
     */
    public void checkIdCard(String idCard, ResultCallback callback) {
        // 未满多少周岁者不允许进行下一步
        int minAge = ConfigProvider.getInstance().getInt("realName", 8, new String[]{"rejectAge"});
        // A threshold of 18 or more would leave the group 2 band empty, so it is reset to 8.
        if (minAge >= 18) {
            minAge = 8;
        }

        int result;
        int age = DisplayUtil.getAgeFromIdCard(idCard);
        // With minAge 8, age 5 gives 1, age 12 gives 2 and age 30 gives 3; a negative age fails
        // both bands and gives 3.
        if (age < minAge && age >= 0) {
            result = 1;
        } else if (age >= minAge && age < 18) {
            result = 2;
        } else {
            result = 3;
        }

        /**
         * 1 弹出8周岁拒绝提示
         * 2 展示引导提示
         * 3 展示隐私提示
         */
        handleAgeGroup(result, callback);
    }

    /**
     * 按年龄段进行处理
     */
    public void handleAgeGroup(int group, ResultCallback callback) {
        // Read on each call with default 1; any other value reports 3, no popup, and shows
        // nothing.
        popEnabled = 1 == ConfigProvider.getInstance().getInt("realName", 1, new String[]{"isPop"});
        if (!popEnabled) {
            callback.onResult(3);
            return;
        }


        if (group == 1) {
            FakeUrl fakeUrl = new FakeUrl(this.context);
            fakeUrl.setIsCloseAfterClickUrl(false);
            String nonAgeRejectTip = ConfigProvider.getInstance().getString("realName", "{\n" +
                    " \"retmsg\": \"未满8周岁的用户无法实名验证\",\n" +
                    " \"rbutton\": \"确定\"\n" +
                    "}", new String[]{"nonAgeRejectTip"});

            // Config text may hold a backslash-n pair, which becomes a real line break before the
            // text goes to FakeUrl.
            nonAgeRejectTip = nonAgeRejectTip.replace("\\n", "\n");

            // The reject dialog ends the flow, since its adapter reports 0 whatever is clicked.
            fakeUrl.onFakePros(null, nonAgeRejectTip, new RejectTipAdapter(this, callback));

        } else if (group == 2) {

            // 未成年
            FakeUrl fakeUrl = new FakeUrl(this.context);
            fakeUrl.setIsCloseAfterClickUrl(false);

            String nonAgeGuideTip = ConfigProvider.getInstance().getString("realName", "{\n" +
                    " \"retmsg\": \"您尚未成年，为更好保障您的权益，请先征得父母或监护人的同意，再使用我们的服务。\",\t\n" +
                    " \"rbutton\": \"已征得同意\",\n" +
                    " \"lbutton\": \"取消\"\n" +
                    "}", new String[]{"nonAgeGuideTip"});

            nonAgeGuideTip = nonAgeGuideTip.replace("\\n", "\n");

            // GuideTipAdapter may call back into showPrivacyTip on this checker, reusing its
            // context.
            fakeUrl.onFakePros(null, nonAgeGuideTip, new GuideTipAdapter(this, callback));
        } else {
            // 成年人
            showPrivacyTip(callback);
        }
    }

    /**
     * Reached both for adults and after a minor's guide dialog; PrivacyTipAdapter then reports 2
     * or 1.
     */
    void showPrivacyTip(final ResultCallback callback) {
        FakeUrl fakeUrl = new FakeUrl(this.context);
        fakeUrl.setIsCloseAfterClickUrl(false);

        String rawTip =
                ConfigProvider.getInstance().getString("realName", "{\n" +
                        "\t\"retmsg\": \"尊敬的QQ钱包用户，为了更好地保障您的合法权益，让您正常使用QQ钱包支付服务，示例支付公司依照国家法律法规，对支付账户进行实名制管理、履行反洗钱职责并采取风险防控措施。您需要向示例支付公司提交身份信息、联系方式、交易信息。\n示例支付公司将严格依据国家法律法规收集、存储、使用您的个人信息，确保信息安全，具体详见《示例支付隐私政策》。\n您在点击“同意”前，请您务必审慎阅读并充分理解<title=\\\"《QQ钱包支付用户服务协议》\\\",url=\\\"https://www.pay.example/v2/html5/basic/public/agreement/protocol_mqq_pay.shtml\\\">及<title=\\\"《示例支付隐私政策》\\\",url=\\\"https://www.pay.example/v3/helpcenter/low/privacy.shtml\\\">。\",\n" +
                        "\t\"title\": \"用户服务协议及隐私政策\",\n" +
                        "\t\"rbutton\": \"同意\",\n" +
                        "\t\"lbutton\": \"不同意\"\n" +
                        "}", new String[]{"privacyTip"});
        String r1 = rawTip.replace("\\n", "\n");

        fakeUrl.onFakePros(null, r1, new PrivacyTipAdapter(this, callback));
    }

}
