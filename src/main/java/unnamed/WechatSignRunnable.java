package unnamed;

/**
 * Runs once the WeChat sign page had time to open: asks the user whether auto-renewal is now
 * active (WechatPaySdk.finishWechatSign) for the same app id and page.
 */
final class WechatSignRunnable implements Runnable {
    final WechatPaySdk owner;
    final String wxAppid;
    final String url;

    WechatSignRunnable(WechatPaySdk sdk, String wxAppid, String url) {
        this.owner = sdk;
        this.wxAppid = wxAppid;
        this.url = url;
    }

    @Override
    public void run() {
        owner.finishWechatSign(wxAppid, url);
    }
}
