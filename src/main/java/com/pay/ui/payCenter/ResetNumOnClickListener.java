/*
 * Empties the quantity field and enables plus again, so counting can restart from empty.
 */
package com.pay.ui.payCenter;

import android.view.View;

final class ResetNumOnClickListener implements android.view.View.OnClickListener {

    private APBuyInputNumActivity activity;

    ResetNumOnClickListener(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.numEdit.setText("");
        activity.addButton.setEnabled(true);
    }
}
