// Stand-in for the host's mqq.manager.AccountManager: checks the account's password. The host's
// sign-in is plain: the password comes from the start's arguments (system property
// "host.password" or setPassword); a wrong one fails with a message.
package mqq.manager;

import mqq.observer.AccountObserver;

public class AccountManager implements Manager {
    private static String sPassword;

    public static void setPassword(String password) {
        sPassword = password;
    }

    public void verifyPasswd(String uin, String password, AccountObserver observer) {
        String real = sPassword != null ? sPassword : System.getProperty("host.password");
        boolean ok = real != null && real.equals(password);
        observer.onVerifyPasswd(uin, ok, ok ? "" : "wrong password", null);
    }

    public void verifyPasswdRefreshImage(String uin, AccountObserver observer) {
        observer.onRefreshImageCode(false, uin, null);
    }

    public void verifyPasswdSubmitImage(String uin, String code, AccountObserver observer) {
        observer.onVerifyPasswdImage(uin, false, "no picture code asked", null);
    }

    public void onDestroy() {
    }
}
