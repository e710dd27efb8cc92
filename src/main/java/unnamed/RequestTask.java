package unnamed;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.sso.DorraRioBaseProtocol;
import com.tencent.common.app.BaseApplicationImpl;

/**
 * Sends one protocol request off the main thread. When cached results are wanted (showCache), the
 * cached answer is shown first; the request then goes out with the current location.
 */
public class RequestTask implements Runnable {
    final DorraRioBaseProtocol protocol;
    final boolean showCache;
    final ArgsHolder holder;
    final Object[] params;

    public RequestTask(DorraRioBaseProtocol protocol, boolean showCache, ArgsHolder holder, Object[] params) {
        this.protocol = protocol;
        this.showCache = showCache;
        this.holder = holder;
        this.params = params;
    }

    public void run() {
        if (showCache) {
            protocol.loadFromCache();
        }
        LBSInfo lbsInfo = LbsInfoHelper.getLbsInfo(BaseApplicationImpl.getContext());
        DorraRioBaseProtocol.sendWithInfo(protocol, lbsInfo, holder != null ? holder.args : params);
    }
}
