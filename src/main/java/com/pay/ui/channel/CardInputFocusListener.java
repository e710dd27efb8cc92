/*
 * Links the card-number field's focus to the custom keyboard: gaining focus makes the keyboard
 * type into activity.cardEditText, and losing it hides the cardEdit image button.
 */
package com.pay.ui.channel;

import android.view.View;

final class CardInputFocusListener implements View.OnFocusChangeListener {

    private APMCardInputActivity activity;

    CardInputFocusListener(APMCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            activity.keyboard.setInputEditText(activity.cardEditText);
        else
            activity.cardEdit.getImageButton().setVisibility(View.GONE);
    }
}
