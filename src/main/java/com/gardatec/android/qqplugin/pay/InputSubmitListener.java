/*
 * Handles editor actions from the bank card field: an Enter key event clicks the submit button,
 * but only when the field holds more than five characters.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 设定输入完成回车键的动作
 */
final class InputSubmitListener implements TextView.OnEditorActionListener
{
    private PayActivity host;

    InputSubmitListener(PayActivity host)
    {
        this.host = host;
    }
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // 软键盘的动作键传入的event可能为null
        if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        {
            // Enter is consumed with true even when the text is too short, so nothing else handles
            // it; every other action returns false.
            if(host.bankCardText.getText().toString().length()>5)
                host.submitButton.performClick();

            return true;
        }
        return false;
    }
}
