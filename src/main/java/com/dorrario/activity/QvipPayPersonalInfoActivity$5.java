/*
 * Receives a result code and bundle, and when the code is 0 switches a form row between two
 * icon-and-text states according to the bundle's "touch_pay_open" flag. It then sets the row's
 * accessibility description to match the chosen state.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.mobileqq.widget.FormSimpleItem;


class QvipPayPersonalInfoActivity$5 extends ResultReceiver
{
    final QvipPayPersonalInfoActivity activity;
    final FormSimpleItem item;

    /**
     * The handler goes to ResultReceiver, which posts onReceiveResult to that handler's thread
     * when it is non-null.
     */
    QvipPayPersonalInfoActivity$5(QvipPayPersonalInfoActivity paramQvipPayPersonalInfoActivity, Handler paramHandler, FormSimpleItem paramFormSimpleItem)
    {
        super(paramHandler);
        activity = paramQvipPayPersonalInfoActivity;
        item = paramFormSimpleItem;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData)
    {
        super.onReceiveResult(resultCode, resultData);
        // Codes 99999 and 99998 are skipped outright, and any other nonzero code also falls
        // through, so the row keeps its previous icon and text.
        if ((resultCode != 99999) && (resultCode != 99998))
        {
            if (resultCode == 0)
            {
                String msg;
                boolean isOpen;
                // A null bundle counts as closed, so the row shows the second state.
                if (resultData != null)
                {
                    isOpen = resultData.getBoolean("touch_pay_open");
                }
                else
                {
                    isOpen = false;
                }
                if (isOpen)
                {
                    item.setRightIcon(activity.getResources().getDrawable(2130839628));
                    item.setRightText(activity.getString(2131494615));
                    msg = String.format(activity.getString(2131494636), new Object[] { "已开启" });
                }
                else
                {
                    item.setRightIcon(activity.getResources().getDrawable(2130839627));
                    item.setRightText(activity.getString(2131494616));
                    msg = String.format(activity.getString(2131494636), new Object[] { "未开启" });
                }
                // The content description comes from one shared format string filled with the same
                // status word the branch picked.
                com.dorrario.utils.DorraRioUtils.setViewContentDescription(item, msg);
            }
        }
    }
}
