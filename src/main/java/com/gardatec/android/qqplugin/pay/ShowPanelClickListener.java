/*
 * Click handler that only makes the owner's keyboardWindow visible; it never hides the window.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class ShowPanelClickListener implements View.OnClickListener {

    private FingerPayActivity owner;

    ShowPanelClickListener(FingerPayActivity fingerPayActivity) {
        owner = fingerPayActivity;
    }

    @Override
    public final void onClick(View v) {
        owner.keyboardWindow.setVisibility(View.VISIBLE);
    }
}
