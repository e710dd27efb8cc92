// Stand-in for the host's ad loader session (the request an AdRequester sends and the answer it
// got back).
package unnamed;

import tencent.gdt.qq_ad_get;

public class AdRequestConfig {
    public qq_ad_get.QQAdGet adRequest;
    public qq_ad_get.QQAdGetRsp adResponse;
}
