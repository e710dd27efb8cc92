// Stand-in for the host's cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo: a red-touch (badge)
// the host keeps for a wallet entry path ("100007.100016", ...): its type (-1 none), content and
// the raw buffer of its blue-tip data.
package cooperation.qwallet.plugin.ipc;

public class QWalletRedTouchInfo implements java.io.Serializable {
    public String path = "";
    public int type = -1;
    public String buffer = "";
    public String imageRedContent = "";
    public String imageRedDesc = "";
}
