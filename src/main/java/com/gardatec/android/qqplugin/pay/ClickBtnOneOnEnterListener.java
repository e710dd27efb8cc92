/*
 * Editor-action listener that turns a hardware Enter key into a click on the page's btnOne, and
 * returns false so normal editor handling still runs.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class ClickBtnOneOnEnterListener implements TextView.OnEditorActionListener
{
    private ModifyPswActivity page;

    ClickBtnOneOnEnterListener(ModifyPswActivity modifyPswActivity)
    {
        page = modifyPswActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int keyCode, KeyEvent event)
    {
        // IME actions that arrive without a key event carry a null event and are ignored here.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            page.btnOne.performClick();
        }
        return false;
    }
}
