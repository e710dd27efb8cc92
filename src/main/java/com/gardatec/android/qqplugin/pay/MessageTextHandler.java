/*
 * Handles messages that carry a text string. It writes the text into the pay activity's bank card
 * field and selects it. When reporting is enabled, it sends a report key chosen by pay mode and
 * message type.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.TenpayReporter;

import java.lang.ref.WeakReference;

final class MessageTextHandler extends Handler
{
    /**
     * The activity is held weakly so a queued message does not keep it reachable; get() returns
     * null once it has been collected.
     */
    private WeakReference ownerRef;

    public MessageTextHandler(PayActivity host)
    {
        this.ownerRef = new WeakReference(host);
    }

    public final void handleMessage(Message msg)
    {
        PayActivity activity = (PayActivity)this.ownerRef.get();
        String sms =(String)msg.obj;
        // Does nothing when the activity is gone, has no field, or the text is null or empty;
        // msg.obj must be a String or the cast throws.
        if(activity != null && activity.bankCardText != null && !TextUtils.isEmpty(sms))
        {
            activity.bankCardText.setText(sms);
            activity.bankCardText.selectAll();
            if(activity.reportEnabled)
            {
                // Pay mode 0 uses the yue keys and any other mode uses the kj keys; message type 0
                // picks the normal key, 1 the big key, and any other type reports nothing.
                if(activity.payMode == 0)
                {
                    if(activity.msgType==0)
                        TenpayReporter.report(activity.getPageId(), "tenpay.yuemsg.obtain");
                    else if(activity.msgType==1)
                        TenpayReporter.report(activity.getPageId(), "tenpay.yuebigmsg.obtain");
                    else if(activity.msgType==2);

                }
                else if(activity.msgType==0)
                    TenpayReporter.report(activity.getPageId(), "tenpay.kjmsg.obtain");
                else if(activity.msgType==1)
                    TenpayReporter.report(activity.getPageId(), "tenpay.kjbigmsg.obtain");
                else if(activity.msgType==2);

            }
        }
    }
}
