// Stand-in for the host's mqq.manager.TicketManager: the sign-in tickets of the account. The host's
// sign-in is plain: the skey comes from the start's arguments (system property "host.skey" or
// setSkey), and is handed back at once.
package mqq.manager;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WtTicketPromise;

public class TicketManager implements Manager {
    private static String sSkey;

    public static void setSkey(String skey) {
        sSkey = skey;
    }

    public static String skey() {
        return sSkey != null ? sSkey : System.getProperty("host.skey");
    }

    public String getSkey(String uin) {
        return skey();
    }

    /** The cached skey ticket (null when none); the promise, when given, is not called then. */
    public Ticket GetSkey(String uin, long appid, WtTicketPromise promise) {
        String s = skey();
        return s == null ? null : new Ticket(s.getBytes());
    }

    /** The account's skey for a web domain (the same plain skey here). */
    public String getPskey(String uin, String domain) {
        return skey();
    }

    public void onDestroy() {
    }
}
