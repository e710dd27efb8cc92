// Stand-in for the host ad service's answer callback.
package unnamed;

import cooperation.vip.pb.TianShuAccess;

public interface AdsResultCallback {
    void onGetAds(boolean success, TianShuAccess.GetAdsRsp rsp);
}
