/*
 * Stand-in for the host's per-account runtime mqq.app.AppRuntime. The host's sign-in is plain:
 * the account (uin) comes from the start's arguments, i.e. the system property "host.uin" that the
 * host example sets (setSignedInAccount does the same). startServlet runs the servlet that a
 * NewIntent names (for MSF servlets that is the host's message channel, see MSFServlet).
 * getAppRuntime(plugin) gives the plug-in's own runtime, made from the host's plug-in table.
 */
package mqq.app;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import mqq.manager.Manager;

public class AppRuntime {
    public enum Status { online, offline, away, invisiable, busy, qme, dnd }

    /** The host's plug-in table: plug-in id -> the class of the plug-in's runtime. */
    private static final Map<String, String> PLUGIN_RUNTIMES = new HashMap<String, String>();
    static {
        PLUGIN_RUNTIMES.put("dorrario_plugin.apk", "com.dorrario.activity.DorraRioAppInterface");
    }

    private static String sAccount;
    private final Map<String, AppRuntime> subRuntimes = new HashMap<String, AppRuntime>();
    private final Map<Integer, Manager> managers = new HashMap<Integer, Manager>();
    private MobileQQ application;
    private String account;
    private boolean logined;

    public static void setSignedInAccount(String uin) {
        sAccount = uin;
    }

    static String signedInAccount() {
        return sAccount != null ? sAccount : System.getProperty("host.uin");
    }

    void init(MobileQQ app, String account) {
        this.application = app;
        this.account = account;
        this.logined = account != null && account.length() > 0;
    }

    protected void onCreate(Bundle bundle) {
    }

    public MobileQQ getApplication() {
        return application;
    }

    public String getAccount() {
        return account;
    }

    public long getLongAccountUin() {
        try {
            return Long.parseLong(account);
        } catch (Exception e) {
            return 0L;
        }
    }

    public boolean isLogin() {
        return logined;
    }

    public void setLogined() {
        logined = true;
    }

    public Status getOnlineStatus() {
        return logined ? Status.online : Status.offline;
    }

    public String getModuleId() {
        return null;
    }

    /** The host's managers by id: 0 the account manager, 2 the ticket manager. */
    public synchronized Manager getManager(int id) {
        Manager m = managers.get(id);
        if (m == null && id == 0) {
            m = new mqq.manager.AccountManager();
            managers.put(id, m);
        } else if (m == null && id == 2) {
            m = new mqq.manager.TicketManager();
            managers.put(id, m);
        }
        return m;
    }

    public void setManager(int id, Manager manager) {
        managers.put(id, manager);
    }

    public void sendAppDataIncerment(String uin, String[] tags, long size) {
    }

    /** The runtime of a plug-in, made (and its onCreate run) on first use. */
    public synchronized AppRuntime getAppRuntime(String pluginId) {
        AppRuntime r = subRuntimes.get(pluginId);
        if (r == null) {
            String cls = PLUGIN_RUNTIMES.get(pluginId);
            if (cls == null) {
                return null;
            }
            try {
                r = (AppRuntime) Class.forName(cls).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("plug-in runtime " + cls, e);
            }
            r.init(application, account);
            subRuntimes.put(pluginId, r);
            r.onCreate(null);
        }
        return r;
    }

    /** Runs the servlet the intent names, in this runtime. */
    public void startServlet(NewIntent intent) {
        try {
            Servlet s = intent.getServlet().getDeclaredConstructor().newInstance();
            s.init(this);
            s.service(intent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("servlet " + intent.getServlet(), e);
        }
    }
}
