/*
 * Click handler that makes the change-password activity's tips view visible; this class never
 * hides it again.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class ShowViewClickListener implements View.OnClickListener {
    final ChangePassActivity activity;

    ShowViewClickListener(ChangePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.tipsView.setVisibility(View.VISIBLE);
    }
}
