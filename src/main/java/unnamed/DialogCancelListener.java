/*
 * Dialog button handler that only cancels the dialog it is attached to; the activity passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.pay.ui.channel.APRecoChannelActivity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(APRecoChannelActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
