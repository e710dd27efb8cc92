// Stand-in for the host's cooperation.qwallet.plugin.ipc.WalletHomeReq: asks the host process for
// the wallet home's red touch entries (the paths listed); the answer (WalletHomeResp) goes to
// fromReceiver.
package cooperation.qwallet.plugin.ipc;

import android.os.ResultReceiver;

import java.util.ArrayList;

public class WalletHomeReq extends BaseReq {
    public int type;
    public ResultReceiver fromReceiver;
    public boolean isAppLoadFinished;
    public ArrayList<String> redTouchPaths;
}
