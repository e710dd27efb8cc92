/*
 * Handles a tap in an action sheet on the pay screen. It always dismisses the sheet first. Only
 * button 0 acts: it starts the same activity again with view_state 1 and finishes the current one.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.view.View;

import com.dorrario.qqproxy.ASProxy;

final class ASButtonListener implements ASProxy.OnASBtnClickListener
{
    private QrCodePayActivity activity;

    ASButtonListener(QrCodePayActivity activity)
    {
        this.activity = activity;
    }

    public void OnClick(View v, int which)
    {
        this.activity.actionSheet.dismiss();
        switch (which)
        {
        case 0:
            Intent intent = new Intent(this.activity, com.gardatec.android.qqplugin.pay.QrCodePayActivity.class);
            intent.putExtra("view_state", 1);
            this.activity.startActivity(intent);
            // Finishing after the start leaves one copy of the activity on the back stack rather
            // than two.
            this.activity.finish();
        }
    }
}
