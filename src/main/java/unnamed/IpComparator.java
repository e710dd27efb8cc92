/*
 * Orders IpInfo entries so the most reliable server sorts first; IpListManager sorts each
 * candidate bucket with it and takes index 0.
 */
package unnamed;

import java.util.Comparator;

final class IpComparator implements Comparator {
    IpComparator(IpListManager manager) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Both casts throw ClassCastException if a list holds anything other than IpInfo.
        IpInfo ip1 = (IpInfo) lhs;
        IpInfo ip2 = (IpInfo) rhs;
        return compareIps(ip1, ip2);
    }

    public int compareIps(IpInfo ip1, IpInfo ip2) {
        // Add-one smoothing: 0/0 scores 100, 9/10 scores 1000/11 = 90. A higher rate sorts first,
        // then more accesses; full ties compare equal.
        int rate1 = ((100 * (ip1.succTimes + 1)) / (ip1.accessTimes + 1));
        int rate2 = (((ip2.succTimes + 1) * 100) / (ip2.accessTimes + 1));
        if (rate1 >= rate2) {
            if (rate1 > rate2) {
                return -1;
            }
            // Equal rates fall back to access count; e.g. 1/1 gives 200/2 = 100 and 0/0 gives 100,
            // so the entry with one access sorts ahead of the untried one.
            if (ip1.accessTimes >= ip2.accessTimes) {
                if (ip1.accessTimes > ip2.accessTimes) {
                    return -1;
                }
                return 0;
            }
            return 1;
        }
        return 1;
    }
}
