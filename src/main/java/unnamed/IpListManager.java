/*
 * Chooses the API host for payment requests and keeps per-server statistics behind that choice. A
 * lazily built singleton loads the current environment's IpInfo rows from IpDatabase into an
 * available and a blocked list. getPriorityIp filters available entries by IP family and operator
 * code, buckets them by city and sorts each bucket with IpComparator; recordResult updates
 * counters and persists them through saveIp; replaceIps swaps in a new server list. init runs the
 * selection and, when blocked entries are at least as many as available ones or the stored
 * timestamp is stale, sends an update request whose success calls recordUpdateTime.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.pay.PayManager;

/**
 * Manages available IP server list for API requests.
 * Tracks success/fail rates per IP, moves IPs to the blocked list after 3
 * consecutive failures,
 * and requests a fresh IP list when the stored one is older than 4 hours.
 * The time of the last IP list update is kept in shared preferences.
 */
public class IpListManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed manager
     * to other threads.
     */
    private static volatile IpListManager instance = null;

    /**
     * availableIps and blockedIps share IpInfo objects with the database rows of the current
     * environment; an entry is in exactly one of them.
     */
    ArrayList<IpInfo> availableIps = new ArrayList<>();
    ArrayList<IpInfo> blockedIps = new ArrayList<>();

    // Entries are "ip,province,city"
    private String[] defaultIps = {"203.0.113.1,1,", "203.0.113.1,2,",
                                   "203.0.113.1,3,", "203.0.113.1,4,"};

    private IpDatabase ipDatabase;

    /**
     * Seeded rows use env "testing" while loadIps reads only the current environment, so the
     * defaults reach the lists only when that environment is "testing".
     */
    private IpListManager(Context context) {
        this.ipDatabase = new IpDatabase(context);
        // Defaults are stored under the testing environment and seeded only when it has no stored
        // rows, so restarts don't add duplicates.
        if (ipDatabase.countByEnv("testing") == 0) {
            seedDefaultIps();
        }
        loadIps();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored until resetInstance.
     */
    public static IpListManager getInstance(Context context) {
        if (instance == null) {
            synchronized (IpListManager.class) {
                if (instance == null) {
                    instance = new IpListManager(context);
                }
            }
        }
        return instance;
    }

    private void loadIps() {
        String env = PayConfig.getInstance().getEnvironment();
        ArrayList<IpInfo> allIps = new ArrayList<>();
        allIps.clear();
        this.ipDatabase.queryIps(allIps, env);
        // Both lists are cleared and refilled, so entries not in the database are dropped and
        // entries keep their stored seqFailTimes when sorted into available or blocked.
        blockedIps.clear();
        availableIps.clear();
        Iterator<IpInfo> it = allIps.iterator();
        while (it.hasNext()) {
            IpInfo info = it.next();
            if (IpAddressUtil.isIpv6(info.ip)) {
                info.ipType = 2;
            } else {
                info.ipType = 1;
            }
            // Same threshold of 3 that recordResult uses, so an entry blocked at runtime stays
            // blocked after a reload.
            if (info.seqFailTimes >= 3) {
                blockedIps.add(info);
            } else {
                availableIps.add(info);
            }
        }
    }

    public static void reload() {
        getDefaultInstance().loadIps();
    }

    /**
     * The replacement manager opens its database and loads its lists before the old manager's
     * database is closed.
     */
    public static void resetInstance(Context context) {
        IpListManager previous = instance;
        instance = null;
        instance = getInstance(context);
        if (previous != null) {
            previous.close();
        }
    }

    public static IpListManager getDefaultInstance() {
        return getInstance(PayManager.getInstance().getContext());
    }

    /**
     * PayConfig.getInstance() is called for its side effect of creating the config before the
     * loop.
     */
    private void seedDefaultIps() {
        PayConfig.getInstance();
        for (int i = 0; i < defaultIps.length; i++) {
            IpInfo info = new IpInfo();
            // The -1 limit keeps trailing empty fields, so an entry ending in "," still yields
            // three parts with city ""; without it, index 2 would throw
            // ArrayIndexOutOfBoundsException.
            info.ip = defaultIps[i].split(",", -1)[0];
            info.province =
                String.valueOf(defaultIps[i].split(",", -1)[1]);
            info.city = defaultIps[i].split(",", -1)[2];
            info.env = "testing";
            this.ipDatabase.insertIp(info);
        }
    }

    public void init() {
        // A null exclusion never equals an entry's ip, so no server is skipped.
        String priorityIp = getPriorityIp((String)null);
        PayBuyController.logDebug("APIPList", "init() = " + priorityIp);
        PayConfig.getInstance().setApiHost(priorityIp);

        // Both lists empty counts as true, so a manager with no stored servers always requests an
        // update.
        boolean listsBalanced = blockedIps.size() >= availableIps.size();
        boolean updateDue = needsTimeUpdate();
        PayBuyController.logDebug("APIPList", "init() needUpdateIP : badMore = " + listsBalanced + ", timeMore = " + updateDue);

        if (listsBalanced || updateDue) {
            requestIpUpdate();
        }
    }

    private void requestIpUpdate() {
        // The callback stamps the update time only on success, so a failed request leaves the
        // timestamp stale and the next init requests again.
        IpUpdateCallback callback = new IpUpdateCallback(this);
        DialogUtil.getInstance().request(callback);
    }

    /**
     * Returns the best server for the current network, skipping excludeIp: entries are filtered by
     * IP family, kept only when their province equals the operator code, then tried in the order
     * city "1", city "2", others; within a bucket the comparator's top entry wins unless its ip is
     * empty. If every bucket fails, a fixed host for the environment is returned.
     */
    public String getPriorityIp(String excludeIp) {
        ArrayList<IpInfo> filteredList = new ArrayList<>();
        int ipType = NetworkUtil.getLocalIpFlags(PayManager.getInstance().appContext, true);
        int resolvedIpType = 1;
        // Mode "1" maps to 2 and "2" to 3, any other value to 1, matching the 0x1, 0x2 and 0x3
        // flags named in the log line below.
        if ("1".equals(NetworkUtil.getIpMode())) {
            resolvedIpType = 2;
        } else if ("2".equals(NetworkUtil.getIpMode())) {
            resolvedIpType = 3;
        }
        int combinedIpType = ipType;
        // The configured mode decides only when the device has both address families; e.g. local
        // flags 0x3 with mode "1" give 2 (IPv6 only), while local 0x1 stays 1 whatever the mode.
        if (NetworkUtil.hasBothFlags(ipType)) {
            combinedIpType = resolvedIpType;
        }
        PayBuyController.logDebug("APIPList", "getPriorityIP() [ipmode:0=v4|1=v6|2=v46][ipvx:0x1=v4|0x2=v6|0x3=v46] finalIPvX=" + combinedIpType + " => localIPvX=" + ipType + ", remoteIPvX=" + resolvedIpType);

        if (NetworkUtil.hasBothFlags(combinedIpType)) {
            filteredList.addAll(availableIps);
        } else if (NetworkUtil.hasIpv4Flag(combinedIpType)) {
            for (IpInfo info : availableIps) {
                if (NetworkUtil.hasIpv4Flag(info.ipType)) {
                    filteredList.add(info);
                }
            }
        } else if (NetworkUtil.hasIpv6Flag(combinedIpType)) {
            for (IpInfo info : availableIps) {
                if (NetworkUtil.hasIpv6Flag(info.ipType)) {
                    filteredList.add(info);
                }
            }
        } else {
            // With neither flag set, IPv4 entries are used.
            for (IpInfo info : availableIps) {
                if (NetworkUtil.hasIpv4Flag(info.ipType)) {
                    filteredList.add(info);
                }
            }
        }

        PayBuyController.logInfo("APIPList", "getPriorityIP() ipvxGoodList = " + filteredList);

        String provinceStr = String.valueOf(getOperatorType());
        PayBuyController.logInfo("APIPList", "getPriorityIP() ipLink = " + provinceStr);

        ArrayList<IpInfo> provinceList = new ArrayList<>();
        ArrayList<IpInfo> cityLevelList = new ArrayList<>();
        ArrayList<IpInfo> otherList = new ArrayList<>();

        for (IpInfo info : filteredList) {
            // A blank or literal "''" province is rewritten in place to "5", the code
            // getOperatorType stores when the operator matches none of its three names, so the
            // change persists on the shared IpInfo object.
            if (TextUtils.isEmpty(info.province) || "''".equals(info.province)) {
                info.province = String.valueOf(5);
            }
            // province is trimmed here but compared untrimmed in recordResult and removeIps.
            if (info.province.trim().equals(provinceStr) && !info.ip.equals(excludeIp)) {
                if ("1".equals(info.city)) {
                    provinceList.add(info);
                } else if ("2".equals(info.city)) {
                    cityLevelList.add(info);
                } else {
                    otherList.add(info);
                }
            }
        }

        String result;
        if (provinceList.size() > 0) {
            sortIps(provinceList);
            IpInfo best = provinceList.get(0);
            // An empty ip on the top entry skips the rest of this bucket and moves on to the next
            // one.
            if (!TextUtils.isEmpty(best.ip)) {
                PayBuyController.logDebug("APIPList", "getPriorityIP() best ip = " + best.toString());
                result = best.ip;
                return result;
            }
        }

        if (cityLevelList.size() > 0) {
            sortIps(cityLevelList);
            IpInfo best = cityLevelList.get(0);
            if (!TextUtils.isEmpty(best.ip)) {
                PayBuyController.logDebug("APIPList", "getPriorityIP() better ip = " + best.toString());
                result = best.ip;
                return result;
            }
        }

        if (otherList.size() > 0) {
            sortIps(otherList);
            IpInfo best = otherList.get(0);
            PayBuyController.logInfo("APIPList",
                "SuccRate = " + best.succTimes + "/" + best.accessTimes
                + " ipOtherList.size = " + otherList.size()
                + ", ip = " + best.toString());
            if (!TextUtils.isEmpty(best.ip)) {
                result = best.ip;
                return result;
            }
        }

        PayBuyController.logDebug("APIPList", "getPriorityIP() lastest domain");
        String env = PayConfig.getInstance().getEnvironment();
        if (env.equals("dev")) {
            result = "dev.api.payment.example";
        } else if (env.equals("test")) {
            result = "sandbox.api.payment.example";
        } else if (env.equals("testing")) {
            result = "testing.api.payment.example";
        } else {
            // Any environment other than the three named ones, including the "release" default,
            // gets this host.
            result = "api.payment.example";
        }
        return result;
    }

    private void sortIps(ArrayList<IpInfo> ipList) {
        // Sorts the caller's list in place; a fresh comparator is built each call.
        Collections.sort(ipList, new IpComparator(this));
        PayBuyController.logDebug("APIPList", "sortIPsList() list=" + ipList);
    }

    /**
     * Only an available entry matching ip, the current environment and the untrimmed operator code
     * is updated; unknown or already blocked addresses are ignored. E.g. three failures in a row
     * move the entry to blockedIps, while a success in between resets seqFailTimes but keeps
     * failTimes.
     */
    public void recordResult(String ip, boolean success) {
        IpInfo matched = null;
        String provinceStr = String.valueOf(getOperatorType());
        Iterator<IpInfo> it = availableIps.iterator();
        while (it.hasNext()) {
            IpInfo info = it.next();
            if (info.ip.equals(ip) && info.env.equals(PayConfig.getInstance().getEnvironment()) && info.province.equals(provinceStr)) {
                matched = info;
                break;
            }
        }

        if (matched != null) {
            matched.accessTimes++;
            if (!success) {
                matched.failTimes++;
                matched.seqFailTimes++;
                if (matched.seqFailTimes >= 3) {
                    // remove uses IpInfo.equals, so it drops the first entry with the same ip, env
                    // and province.
                    availableIps.remove(matched);
                    blockedIps.add(matched);
                }
            } else {
                matched.succTimes++;
                matched.seqFailTimes = 0;
            }
            // The entry is stored even after being moved to blockedIps, so its seqFailTimes of 3
            // blocks it again on the next load.
            saveIp(matched);
        }
    }

    public void saveIp(IpInfo ipInfo) {
        try {
            this.ipDatabase.updateIp(ipInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes from ipList every entry for env and the given operator code, using the iterator's
     * remove to avoid ConcurrentModificationException; a blank province is first rewritten to "5"
     * as in getPriorityIp.
     */
    private void removeIps(ArrayList<IpInfo> ipList, String env, int province) {
        Iterator<IpInfo> it = ipList.iterator();
        while (it.hasNext()) {
            IpInfo info = it.next();
            if (TextUtils.isEmpty(info.province)) {
                info.province = String.valueOf(5);
            }
            if (info.env.equals(env) && info.province.equals(String.valueOf(province))) {
                it.remove();
            }
        }
    }

    /**
     * An empty or server-supplied list replaces both memory and database entries for the current
     * environment and operator code; an empty list changes nothing.
     */
    public void replaceIps(ArrayList<IpInfo> ipList) {
        try {
            if (ipList.size() > 0) {
                int province = getOperatorType();
                String provinceStr = String.valueOf(province);
                String env = PayConfig.getInstance().getEnvironment();

                // Remove existing entries for this environment + province
                removeIps(availableIps, env, province);
                removeIps(blockedIps, env, province);
                this.ipDatabase.deleteIps(env, province);

                // Insert new IPs
                for (IpInfo info : ipList) {
                    // Incoming entries are stamped with the current operator code and environment,
                    // whatever they carried, and go straight into availableIps with their own
                    // counters.
                    info.province = provinceStr;
                    if (IpAddressUtil.isIpv6(info.ip)) {
                        info.ipType = 2;
                    } else {
                        info.ipType = 1;
                    }
                    availableIps.add(info);
                    info.env = env;
                    this.ipDatabase.insertIp(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        if (this.ipDatabase != null) {
            this.ipDatabase.close();
        }
    }

    /**
     * State 0 means not yet determined; the first call resolves it from the network type and
     * operator name and caches it in PayConfig, so later calls return the cached code even if the
     * network changes. E.g. a network type under 1000 with operator "unicom" stores 2.
     */
    public int getOperatorType() {
        int state;
        if (PayConfig.getInstance().getState() == 0) {
            if (NetworkUtil.getNetworkType(PayManager.getInstance().getContext()) < 1000) {
                String operator = BuildFlags.getOperator(PayManager.getInstance().getContext());
                if ("gmcc".equals(operator)) {
                    PayConfig.getInstance().setState(1);
                } else if ("unicom".equals(operator)) {
                    PayConfig.getInstance().setState(2);
                } else if ("vnet".equals(operator)) {
                    PayConfig.getInstance().setState(3);
                } else {
                    PayConfig.getInstance().setState(5);
                }
            } else {
                PayConfig.getInstance().setState(4);
            }
        }
        state = PayConfig.getInstance().getState();
        return state;
    }

    private boolean needsTimeUpdate() {
        Context context = PayManager.getInstance().appContext;
        boolean result = false;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("TencentUnipay", Context.MODE_PRIVATE);
            String env = PayConfig.getInstance().getEnvironment();
            // Key built the same way as in recordUpdateTime, e.g. "updateIPPreTime_release_2" for
            // environment "release" and operator code 2.
            String key = "updateIPPreTime_" + env + "_" + String.valueOf(getOperatorType());
            // A missing key reads as 0, so elapsed equals the current epoch time and an update is
            // always due on first run.
            long prevTime = prefs.getLong(key, 0L);
            long elapsed = System.currentTimeMillis() - prevTime;
            if (elapsed > 14400000L) {
                result = true;
            }
        }
        return result;
    }

    final void recordUpdateTime() {
        Context context = PayManager.getInstance().appContext;
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("TencentUnipay", Context.MODE_PRIVATE).edit();
            String env = PayConfig.getInstance().getEnvironment();
            String key = "updateIPPreTime_" + env + "_" + String.valueOf(getOperatorType());
            editor.putLong(key, System.currentTimeMillis());
            // commit writes synchronously, so the timestamp is on disk before the callback
            // returns.
            editor.commit();
        }
    }

    public boolean checkIpInList(String ip) {
        // Every address is reported as listed.
        PayBuyController.logDebug("APIPList", "checkIpInList return true");
        return true;
    }
}
