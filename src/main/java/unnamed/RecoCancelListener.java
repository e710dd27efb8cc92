/*
 * Dialog cancel listener that calls CgiRequester.cancel when the dialog is cancelled; the activity
 * argument is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import com.pay.ui.channel.APRecoChannelActivity;

public final class RecoCancelListener implements DialogInterface.OnCancelListener {

    public RecoCancelListener(APRecoChannelActivity activity) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        CgiRequester.cancel();
    }
}
