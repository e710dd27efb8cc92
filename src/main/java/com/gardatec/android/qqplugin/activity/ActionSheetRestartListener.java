/*
 * Handles a one-action sheet. After dismissing the sheet, index 0 relaunches QrcodePayActivity
 * with view_state 1 and finishes the current instance. Any other index only closes the sheet.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;

import com.gardatec.android.qqplugin.control.ActionSheet;

final class ActionSheetRestartListener
        implements ActionSheet.OnButtonClickListener
{
    private QrcodePayActivity activity;

    ActionSheetRestartListener(QrcodePayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(int which)
    {
        this.activity.actionSheet.dismiss();
        switch (which)
        {
        default:
            return;
        case 0:
        }
        // finish() after startActivity closes the current instance instead of leaving it beneath
        // the new one.
        Intent intent = new Intent(activity, QrcodePayActivity.class);
        intent.putExtra("view_state", 1);
        activity.startActivity(intent);
        activity.finish();
    }
}
