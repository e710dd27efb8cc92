/*
 * Forwards a dialog button click to HbDetailActivity.onDialogConfirm(), ignoring which dialog and
 * button fired it.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * @description: 对话框确定按钮回调
 */
final class DialogConfirmListener implements DialogInterface.OnClickListener
{
    private HbDetailActivity activity;

    DialogConfirmListener(HbDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        activity.onDialogConfirm();
    }
}
