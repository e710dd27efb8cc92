/*
 * Deferred step that inserts a tips view at the top of the activity's content layout. It then
 * shows tipPopup and refreshes the layout. It does this only if the activity is not finishing and
 * its popup exists and is already showing.
 */
package com.dorrario.activity;

import android.view.View;

import com.tencent.mobileqq.PreciseLogCat_raven;

class ShowTipsCallback implements Runnable {
    final QvipPayAccountActivity activity;
    final View blueTipsView;

    ShowTipsCallback(QvipPayAccountActivity activity, View blueTipsView) {
        this.activity = activity;
        this.blueTipsView = blueTipsView;
    }

    @Override
    public void run() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGxZgM3V32iCOAupTdc+KmL56xYo6XkvdpyJCjbuepCPPhYFVm3GyTXvuKLRI45DA/BkcJkiPPwRc=");
        // The guard keeps this from changing the views of a finishing activity, or of a popup
        // closed before this ran.
        if (!(this.activity.isFinishing() || this.activity.tipPopup == null || !this.activity.tipPopup.isShowing())) {
            // Index 0 puts the tips view ahead of all existing children.
            this.activity.contentLayout.addView(this.blueTipsView, 0);
            this.activity.tipPopup.show();
            this.activity.updateContentLayout();
        }
    }
}
