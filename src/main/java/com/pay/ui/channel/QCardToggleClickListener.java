/*
 * Click handler that makes the QCard screen's custom keyboard visible when it is invisible or
 * gone; a null keyboard or one already visible is left alone.
 */
package com.pay.ui.channel;

import android.view.View;

final class QCardToggleClickListener implements View.OnClickListener {

    private APQCardPayActivity activity;

    QCardToggleClickListener(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if ((activity.keyboard != null)
                && ((activity.keyboard.getVisibility() == View.INVISIBLE)
                || (activity.keyboard.getVisibility() == View.GONE)))
            activity.keyboard.setVisibility(View.VISIBLE);
    }
}
