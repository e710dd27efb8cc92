// Stand-in for the host's cooperation.qwallet.plugin.ipc.TickReq: a "tick" request to the host
// process (follow a public account, clear a red point, report, remember the exit time).
package cooperation.qwallet.plugin.ipc;

import java.util.ArrayList;

public class TickReq extends BaseReq {
    public int tickType;
    public String pubAccUin;
    public String redpointPath;
    public String dcId;
    public String dcDetail;
    public boolean dcIsMerge;
    public ArrayList reportContents;
    public long exitDorraRioTime;
}
