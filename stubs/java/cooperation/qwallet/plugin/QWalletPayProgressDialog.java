// Stand-in for the host's cooperation.qwallet.plugin.QWalletPayProgressDialog: the wallet's
// "please wait" spinner dialog with an optional message.
package cooperation.qwallet.plugin;

import android.app.ProgressDialog;
import android.content.Context;

public class QWalletPayProgressDialog extends ProgressDialog {
    public QWalletPayProgressDialog(Context context) {
        super(context);
    }
}
