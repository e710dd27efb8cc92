// Stand-in for the host's ad service (the banner ads the wallet home asks for by position id).
// The host's ad back end can't be had: this one holds no ads, so each request is answered at once
// with a successful, empty answer; reports are kept in memory.
package unnamed;

import cooperation.vip.pb.TianShuAccess;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private static AdManager instance;
    public final List<AdReportItem> reports = new ArrayList<>();

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void requestAds(List<AdRequestItem> items, AdsResultCallback callback) {
        if (callback != null) {
            callback.onGetAds(true, new TianShuAccess.GetAdsRsp());
        }
    }

    public void report(AdReportItem item) {
        reports.add(item);
    }
}
