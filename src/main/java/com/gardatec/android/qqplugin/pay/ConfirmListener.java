/*
 * Dialog button handler that resets the password input on the page held by a PasswordHolder,
 * whichever button was pressed.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ConfirmListener implements android.content.DialogInterface.OnClickListener {

    private PasswordHolder owner;
    
    ConfirmListener(PasswordHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.page.resetInput();
    }
}
