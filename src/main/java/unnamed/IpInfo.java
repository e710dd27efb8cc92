/*
 * Holds one API server address with its environment, operator and city codes and the success and
 * failure counters that IpListManager updates, stores and sorts on.
 */
package unnamed;

public final class IpInfo {
    public int accessTimes;
    public String city;
    public String env;
    public int failPercent;
    public int failTimes;
    public String ip;
    /**
     * Set by IpListManager to 1 for IPv4 addresses and 2 for IPv6, then checked with NetworkUtil's
     * flag tests.
     */
    public int ipType;
    public String province;
    /**
     * Consecutive failures; IpListManager resets it to 0 on a success and blocks the entry once it
     * reaches 3.
     */
    public int seqFailTimes;
    public int succTimes;
    public int ansTime;

    public IpInfo() {
        accessTimes = 0;
        succTimes = 0;
        failTimes = 0;
        seqFailTimes = 0;
        failPercent = 0;
        ansTime = -1;
        // Non-null defaults let equals and toString run on fresh objects without null checks.
        ip = "";
        env = "release";
        province = "";
        city = "";
    }

    @Override
    public boolean equals(Object other) {
        // Identity is ip, env and province only, so entries differing only in city or counters are
        // equal; a non-IpInfo argument throws ClassCastException.
        return ip.equals(((IpInfo) other).ip) && env.equals(((IpInfo) other).env) && province.equals(((IpInfo) other).province);
    }

    @Override
    public String toString() {
        return "[ip=" + ip + ",ipEnv=" + env + ",province=" + province + ",city=" + city + ",accessTimes=" + accessTimes + ",succTimes=" + succTimes + ",failTimes=" + failTimes + ",seqFailTimes=" + seqFailTimes + ",failPercent=" + failPercent + ",ansTims=" + ansTime + "]";
    }
}
