/*
 * Click handler for a field of the phone-number activity: when the in-app keyboard is hidden, it
 * posts PhoneInputShowRunnable to show it for the clicked view 200 ms later.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class PhoneInputClickListener implements View.OnClickListener {
    final ChangePhoneNumActivity activity;

    PhoneInputClickListener(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.keyboard.getVisibility() == View.GONE) {
            v.postDelayed(new PhoneInputShowRunnable(this, v), 200);
        }
    }
}
