/*
 * Receives a touch-pay status result and shows it on a settings row. On result code 0 it reads the
 * "touch_pay_open" flag and sets the row's right icon, right text and content description to match
 * the on or off state; every other code leaves the row unchanged.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.widget.FormSimpleItem;

class TouchPayStatusCallback extends ResultReceiver {

    final  QvipPayPersonalInfoActivity activity;

    /**
     * onReceiveResult runs on the passed Handler's thread, and it changes the row's views there.
     */
    TouchPayStatusCallback(QvipPayPersonalInfoActivity activity, Handler h, FormSimpleItem item1) {
        super(h);
        this.activity = activity;
        item = item1;
    }

    final FormSimpleItem item;

    @Override
    protected void onReceiveResult(final int resultCode, final Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // Both codes return early, the same as any other nonzero code falling past the check
        // below.
        if (resultCode == 99999 || resultCode == 99998) {
            return;
        }
        if (resultCode == 0) {
            // A null bundle is treated as not opened.
            boolean isOpened = resultData != null && resultData.getBoolean("touch_pay_open");
            String statusDesc;
            if (isOpened) {
                item.setRightIcon(activity.getResources().getDrawable(2130843360));
                item.setRightText(activity.getString(2131497500));
                // The state text fills the shared format string, so both branches give the same
                // description pattern.
                statusDesc = String.format(activity.getString(2131497548), "已开启");
            } else {
                item.setRightIcon(activity.getResources().getDrawable(2130843359));
                item.setRightText(activity.getString(2131497501));
                statusDesc = String.format(activity.getString(2131497548), "未开启");
            }
            DorraRioUtils.setViewContentDescription(item, statusDesc);
        }
    }
    
}
