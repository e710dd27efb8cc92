// Stand-in for the host's offline web packages com.tencent.biz.common.offline.HtmlOffline: web
// pages the host keeps on the phone per business id ("bid"). The stand-in host holds none: no
// package has a local config, and an update check ends at once with nothing loaded.
package com.tencent.biz.common.offline;

public class HtmlOffline {
    /** Checks for an update of bid's package; the callback hears the end (code 0, no result). */
    public static void b(String bid, Object appRuntime, boolean background, AsyncBack callback) {
        if (callback != null) {
            callback.loaded(null, 0);
        }
    }

    /** The local config of bid's package, null when the package is not on the phone. */
    public static String d(String bid) {
        return null;
    }
}
