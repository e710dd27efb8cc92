package com.dorrario.activity;

import android.view.View;

import unnamed.BlueTipsBar;
import unnamed.HeaderAnimationListener;

public class DorraRioHomeActivity$ShowBannerTask
implements Runnable {
    public final DorraRioHomeActivity activity;
    final BlueTipsBar banner;
    final View adView;

    DorraRioHomeActivity$ShowBannerTask(DorraRioHomeActivity activity, BlueTipsBar banner, View adView) {
        this.activity = activity;
        this.banner = banner;
        this.adView = adView;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing() && this.banner != null && this.banner.isShowing()) {
            if (DorraRioHomeActivity.getHeaderView(this.activity) != null
                    && DorraRioHomeActivity.getHeaderView(this.activity).rootLayout != null
                    && this.activity.feedsContainer != null) {
                int index = DorraRioHomeActivity.getHeaderView(this.activity).rootLayout.indexOfChild(this.activity.feedsContainer);
                if (index != -1) {
                    DorraRioHomeActivity.getHeaderView(this.activity).rootLayout.addView(this.adView, index);
                }
            }
            this.banner.showWithListener(new HeaderAnimationListener(this));
        }
    }
}
