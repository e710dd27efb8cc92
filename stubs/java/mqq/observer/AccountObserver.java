// Stand-in for the host's mqq.observer.AccountObserver: callbacks of the account manager's
// password checks (password, and the picture code asked for after failures). The short forms
// are what the stand-in AccountManager calls; each hands on to the host's full form.
package mqq.observer;

import oicq.wlogin_sdk.tools.ErrMsg;

public class AccountObserver {
    public void onVerifyPasswd(String uin, boolean success, String msg, byte[] image) {
        onVerifyPasswd(uin, success, uin, success ? 0 : 1, 0, msg, image);
    }

    public void onRefreshImageCode(boolean success, String uin, byte[] image) {
        onVerifyPasswdRefreshImage(uin, success, uin, success ? 0 : 1, null, 0, null, image);
    }

    public void onVerifyPasswdImage(String uin, boolean success, String msg, byte[] image) {
        onVerifyPasswdImage(uin, success, uin, success ? 0 : 1, msg, image, 0, null, image);
    }

    public void onVerifyPasswd(String uin, boolean success, String account, int ret, int reasonId, String reasonText, byte[] image) {
    }

    public void onVerifyPasswdRefreshImage(String uin, boolean success, String account, int ret, String retText, int reasonId, ErrMsg errMsg, byte[] image) {
    }

    public void onVerifyPasswdImage(String uin, boolean success, String account, int ret, String retText, byte[] checkImage, int reasonId, ErrMsg errMsg, byte[] codeImage) {
    }
}
