/*
 * Click handler that makes the activity's custom keyboard visible when it is invisible or gone; a
 * null keyboard or one already visible leaves everything unchanged.
 */
package com.pay.ui.channel;

import android.view.View;

final class CardInputShowClickListener implements View.OnClickListener {

    private APMCardInputActivity activity;

    CardInputShowClickListener(APMCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.keyboard != null
                && (activity.keyboard.getVisibility() == View.INVISIBLE || activity.keyboard
                        .getVisibility() == View.GONE))
            activity.keyboard.setVisibility(View.VISIBLE);
    }
}
