/*
 * Dialog button listener that cancels the dialog for any button pressed. Unlike dismiss, cancel
 * also fires the dialog's OnCancelListener if one is set.
 */
package app.zalberia.ui;

import android.content.DialogInterface;

import com.pay.ui.channel.APRecoChannelActivity;

/**
 * 点击对话框按钮时取消对话框
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    final APRecoChannelActivity activity;

    public DialogDismissListener(APRecoChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
