/*
 * Handles a click on one CommonDialog item by passing its index, mapped through
 * owner.resolveIndex, to the owner's button listener and then dismissing the dialog; with no
 * listener set, the click does nothing.
 */
package com.gardatec.android.qqplugin.util;

import android.view.View;

class DialogItemClickListener implements View.OnClickListener {
    final CommonDialog owner;
    int index;

    public DialogItemClickListener(CommonDialog dialog, int index) {
        this.owner = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if(this.owner.buttonListener != null) {
            this.owner.buttonListener.onClick(owner, owner.resolveIndex(index));
            owner.dismiss();
        }
    }


}
