/*
 * Click handler that forwards every click on its view to access$400 on the APResultActivity it
 * holds.
 */
package com.pay.ui.common;

import android.view.View;

final class ResultBackClickListener2 implements View.OnClickListener {
    private APResultActivity activity;

    ResultBackClickListener2(APResultActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        APResultActivity.access$400(this.activity);
    }
}
