// Stand-in for the host's cooperation.qwallet.plugin.ipc.BaseResp: the host process's answer to a
// plug-in request, read back from the result Bundle (null when the bundle holds none).
package cooperation.qwallet.plugin.ipc;

import android.os.Bundle;

public class BaseResp {
    public String reqClass;
    public Bundle data;

    public static BaseResp getResp(Bundle bundle) {
        if (bundle == null || !bundle.containsKey("_qwallet_ipc_resp")) {
            return null;
        }
        String reqClass = bundle.getString("_qwallet_ipc_resp");
        BaseResp r = WalletHomeReq.class.getName().equals(reqClass) ? WalletHomeResp.read(bundle) : new BaseResp();
        r.reqClass = reqClass;
        r.data = bundle;
        return r;
    }

    public static BaseResp fromBundle(Bundle bundle) {
        return getResp(bundle);
    }

    public static BaseResp a(Bundle bundle) {
        return getResp(bundle);
    }
}
