/*
 * Waits half a second after a confirm, then posts an InputLengthCheckTask to the activity's
 * handler so it can re-check sixPasswdEdit's input.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.dialog.OnConfirmListener;

final class DelayedRefreshCallback implements OnConfirmListener
{
    final QrCodePayActivity activity;

    DelayedRefreshCallback(QrCodePayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onConfirm()
    {
        activity.handler.postDelayed(new InputLengthCheckTask(this), 500L);
    }
}
