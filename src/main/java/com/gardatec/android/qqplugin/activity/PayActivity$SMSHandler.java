/*
 * Fills a verification code delivered in a Message into the PayActivity's code field and selects
 * it. The handler keeps the activity only through a weak reference, so each message first checks
 * that the activity and its field still exist. When the activity is in Midas mode, it then sends
 * one TenpayReporter event chosen by the selected pay type and window style.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.TenpayReporter;

import java.lang.ref.WeakReference;

class PayActivity$SMSHandler extends Handler
{
    /**
     * Weak, so a queued message does not keep the activity alive; get() returns null once the
     * activity is collected.
     */
    WeakReference activityRef;

    public PayActivity$SMSHandler(PayActivity payactivity)
    {
        activityRef = new WeakReference(payactivity);
    }

    public void handleMessage(Message message)
    {
        Object obj;
label0:
        {
            obj = (PayActivity)activityRef.get();
            // message.obj must be a String or null; any other type makes this cast throw
            // ClassCastException.
            String s = (String)message.obj;
            // A collected activity, a missing field or a null or empty code skips the whole
            // message, reporting included.
            if(obj == null || ((PayActivity) (obj)).mVerifyCodeEdit == null || TextUtils.isEmpty(s))
                break label0;
            ((PayActivity) (obj)).mVerifyCodeEdit.setText(s);
            ((PayActivity) (obj)).mVerifyCodeEdit.selectAll();
            // Midas payments report the auto-filled SMS code per pay type and window style
            if(((PayActivity) (obj)).mIsMidas)
                if(((PayActivity) (obj)).mSelectedPayType == 0)
                {
                    // Example: pay type 0 with style 1 reports "tenpay.yuebigmsg.obtain"; a style
                    // other than 0 or 1 reports nothing.
                    if(((PayActivity) (obj)).mWindowStyle == 0)
                        TenpayReporter.report(((PayActivity) (obj)).getProcessType(), "tenpay.yuemsg.obtain");
                    else
                    if(((PayActivity) (obj)).mWindowStyle == 1)
                        TenpayReporter.report(((PayActivity) (obj)).getProcessType(), "tenpay.yuebigmsg.obtain");
                    else
                    {
                        int windowStyle = ((PayActivity) (obj)).mWindowStyle;
                    }
                } else
                if(((PayActivity) (obj)).mWindowStyle == 0)
                    TenpayReporter.report(((PayActivity) (obj)).getProcessType(), "tenpay.kjmsg.obtain");
                else
                if(((PayActivity) (obj)).mWindowStyle == 1)
                    TenpayReporter.report(((PayActivity) (obj)).getProcessType(), "tenpay.kjbigmsg.obtain");
                else
                {
                    int windowStyle = ((PayActivity) (obj)).mWindowStyle;
                }
        }
    }
}
