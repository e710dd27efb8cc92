// Stand-in for the host's cooperation.qwallet.plugin.QWalletPluginProxyActivity: the host screen
// that starts the wallet plug-in; it counts plug-in entries and keeps the report sequence.
package cooperation.qwallet.plugin;

import android.app.Activity;

public class QWalletPluginProxyActivity extends Activity {
    public static int sEnterDorraRioPluginCount;
    public static long sReporteSeq;
}
