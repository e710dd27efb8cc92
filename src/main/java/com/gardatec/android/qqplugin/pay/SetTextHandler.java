/*
 * Handler that places the String carried in msg.obj into inputThree and selects all of it. A null
 * inputThree or an empty string makes the message a no-op.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class SetTextHandler extends Handler
{
    private ModifyPswActivity page;

    SetTextHandler(ModifyPswActivity modifyPswActivity)
    {
        page = modifyPswActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        String pwd = (String) msg.obj;
        if (page.inputThree != null && !TextUtils.isEmpty(pwd)) {
            page.inputThree.setText(pwd);
            page.inputThree.selectAll();
        }
    }
}
