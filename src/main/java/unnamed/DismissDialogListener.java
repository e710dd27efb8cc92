/*
 * Dialog button listener that only closes the dialog it is attached to; the activity it holds is
 * stored but not read in this class.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorrario.activity.QvipPayWalletActivity;

public class DismissDialogListener
        implements DialogInterface.OnClickListener {
    final QvipPayWalletActivity activity;

    public DismissDialogListener(QvipPayWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closing the dialog is the whole action, so the button index passed as which does not
        // matter here.
        dialog.dismiss();
    }
}
