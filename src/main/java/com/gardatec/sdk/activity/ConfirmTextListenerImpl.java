/*
 * Receives the cities chosen in the region picker, writes them into the activity's confirmText
 * field and moves focus to focusTarget.
 */
package com.gardatec.sdk.activity;

import android.text.TextUtils;

import unnamed.RegionConfirmListener;

final class ConfirmTextListenerImpl implements RegionConfirmListener {
    final BindBankActivity activity;

    ConfirmTextListenerImpl(BindBankActivity activity) {
        this.activity = activity;
    }

    public void onConfirmBtClicked(String selectCities) {
        // If the field is null or the selection is null or empty, the text and the focus stay
        // unchanged.
        if (null != activity.confirmText && !TextUtils.isEmpty(selectCities)) {
            activity.confirmText.setText(selectCities);
            activity.focusTarget.requestFocus();
        }
    }
}
