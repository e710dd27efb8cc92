// Stand-in for the host's cooperation.qwallet.plugin.ipc.WalletHomeResp: the host process's answer
// to a WalletHomeReq, the red touch entries it holds (a list of QWalletRedTouchInfo under
// "_qwallet_ipc_resp_list") and whether the app finished loading.
package cooperation.qwallet.plugin.ipc;

import android.os.Bundle;

import java.util.List;

public class WalletHomeResp extends BaseResp {
    public List resp;
    public boolean isAppLoadFinished;

    static WalletHomeResp read(Bundle bundle) {
        WalletHomeResp r = new WalletHomeResp();
        Object list = bundle.getSerializable("_qwallet_ipc_resp_list");
        r.resp = list instanceof List ? (List) list : null;
        r.isAppLoadFinished = bundle.getBoolean("_qwallet_ipc_isAppLoadFinished");
        return r;
    }
}
