/*
 * Handles a click on one dialog row: when the dialog has an itemClickListener, it reports
 * resolveItemIndex(itemIndex) and then dismisses the dialog; with none set, the click does
 * nothing.
 */
package com.gardatec.android.qqplugin.util;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    int itemIndex;
    final CustomDialog dialog;

    public ItemClickListener(CustomDialog dialog, int itemIndex) {
        this.dialog = dialog;
        this.itemIndex = itemIndex;
    }

    public void onClick(View v) {
        if (this.dialog.itemClickListener != null) {
            this.dialog.itemClickListener.onClick(this.dialog, this.dialog.resolveItemIndex(this.itemIndex));
            this.dialog.dismiss();
        }
    }
}
