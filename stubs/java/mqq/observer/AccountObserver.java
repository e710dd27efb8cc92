// Stand-in for the host's mqq.observer.AccountObserver: callbacks of the account manager's
// password checks (password, and the picture code asked for after failures).
package mqq.observer;

public class AccountObserver {
    public void onVerifyPasswd(String uin, boolean success, String msg, byte[] image) {
    }

    public void onRefreshImageCode(boolean success, String uin, byte[] image) {
    }

    public void onVerifyPasswdImage(String uin, boolean success, String msg, byte[] image) {
    }
}
