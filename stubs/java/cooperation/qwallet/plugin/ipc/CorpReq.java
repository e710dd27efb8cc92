// Stand-in for the host's cooperation.qwallet.plugin.ipc.CorpReq: a request for the host process's
// account services (corpReqType says which; static as the callers set it).
package cooperation.qwallet.plugin.ipc;

import android.os.Bundle;
import android.os.ResultReceiver;

public class CorpReq extends BaseReq {
    public static int corpReqType;
    public int subType;
    public int faceType;
    public String uin;
    public Bundle data;
    public ResultReceiver fromReceiver;
}
