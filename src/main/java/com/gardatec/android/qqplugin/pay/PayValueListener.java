/*
 * Nickname callback that updates PayActivity2's nick display only while its nickView exists; a
 * nick equal to the original value is shown as empty.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.NickCallback;

final class PayValueListener implements NickCallback
{
    private PayActivity2 activity;

    PayValueListener(PayActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onGetQQNick(String original, String nick)
    {
        if (activity.nickView != null)
        {
            String shownNick;
            // original must be non-null, or equals throws.
            if (original.equals(nick))
                shownNick = "";
            else
                shownNick = nick;
            PayActivity2 payActivity2 = activity;
            activity.getIntent();
            PayActivity2.updateNick(payActivity2, shownNick);
        }
    }
}
