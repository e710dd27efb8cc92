/*
 * Click handler that makes the pay keyboard visible, binds it to the activity's keyboardInput
 * field and sets its x mode to 0.
 */
package com.gardatec.sdk.activity;

import android.view.View;

/**
 * 显示输入的面板
 */
final class ShowInputClickListener implements View.OnClickListener {

    private final QrcodePayActivity activity;

    ShowInputClickListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payKeyboard.setVisibility(View.VISIBLE);
        activity.payKeyboard.setInputEditText(activity.keyboardInput);
        activity.payKeyboard.setXMode(0);
    }
}
