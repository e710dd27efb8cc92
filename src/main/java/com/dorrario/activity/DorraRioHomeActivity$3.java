package com.dorrario.activity;

import android.view.View;

import unnamed.BlueTipsBar;
import unnamed.HeaderAnimationListener;

public class DorraRioHomeActivity$3
implements Runnable {
    public final DorraRioHomeActivity this$0;
    final BlueTipsBar val$banner;
    final View val$adView;

    DorraRioHomeActivity$3(DorraRioHomeActivity dorraRioHomeActivity, BlueTipsBar blueTipsBar, View view2) {
        this.this$0 = dorraRioHomeActivity;
        this.val$banner = blueTipsBar;
        this.val$adView = view2;
    }

    @Override
    public void run() {
        if (!this.this$0.isFinishing() && this.val$banner != null && this.val$banner.isShowing()) {
            if (DorraRioHomeActivity.getHeaderView(this.this$0) != null
                    && DorraRioHomeActivity.getHeaderView(this.this$0).rootLayout != null
                    && this.this$0.feedsContainer != null) {
                int index = DorraRioHomeActivity.getHeaderView(this.this$0).rootLayout.indexOfChild(this.this$0.feedsContainer);
                if (index != -1) {
                    DorraRioHomeActivity.getHeaderView(this.this$0).rootLayout.addView(this.val$adView, index);
                }
            }
            this.val$banner.showWithListener(new HeaderAnimationListener(this));
        }
    }
}
