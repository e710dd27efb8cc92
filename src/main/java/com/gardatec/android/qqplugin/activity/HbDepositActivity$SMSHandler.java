package com.gardatec.android.qqplugin.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

class HbDepositActivity$SMSHandler extends Handler
{
    /**
     * Weak so pending messages don't keep a finished activity alive.
     */
    WeakReference activityRef;

    public HbDepositActivity$SMSHandler(HbDepositActivity hbdepositactivity)
    {
        activityRef = new WeakReference(hbdepositactivity);
    }

    @Override
    public void handleMessage(Message message)
    {
        HbDepositActivity hbdepositactivity = (HbDepositActivity)activityRef.get();
        // obj must be a String, otherwise this cast throws.
        String s = (String)message.obj;
        // Ignore if the activity is gone, the field is null, or the text is empty.
        if (hbdepositactivity != null && hbdepositactivity.mVerifyCodeEdit != null && !TextUtils.isEmpty(s))
        {
            hbdepositactivity.mVerifyCodeEdit.setText(s);
            hbdepositactivity.mVerifyCodeEdit.selectAll();
        }
    }
}
