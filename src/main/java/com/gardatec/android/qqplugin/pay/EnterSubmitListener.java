/*
 * Editor-action listener that ResultRunnable attaches to inputPwd when pass_flag is 2. A hardware
 * Enter key clicks the page's btnOne, and the method returns false so default handling continues.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class EnterSubmitListener implements TextView.OnEditorActionListener
{
    private ResultRunnable owner;

    EnterSubmitListener(ResultRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int keyCode, KeyEvent event)
    {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            owner.page.btnOne.performClick();
        }
        return false;
    }
}
