package com.dorrario.activity;

import android.view.View;

import com.tencent.mobileqq.PreciseLogCat_raven;

class ShowTipsCallback implements Runnable {
    final QvipPayAccountActivity this$0;
    final View val$blueTipsView;

    ShowTipsCallback(QvipPayAccountActivity this$0, View view) {
        this.this$0 = this$0;
        this.val$blueTipsView = view;
    }

    @Override
    public void run() {
        // This runs later, so the activity may have finished or the tips may be hidden by then.
        // The view is added only if neither has happened.
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGxZgM3V32iCOAupTdc+KmL56xYo6XkvdpyJCjbuepCPPhYFVm3GyTXvuKLRI45DA/BkcJkiPPwRc=");
        if (!(this.this$0.isFinishing() || this.this$0.tipPopup == null || !this.this$0.tipPopup.isShowing())) {
            // Index 0 places the tips view before the rest of the scroll content.
            this.this$0.contentLayout.addView(this.val$blueTipsView, 0);
            this.this$0.tipPopup.show();
            this.this$0.updateContentLayout();
        }
    }
}
