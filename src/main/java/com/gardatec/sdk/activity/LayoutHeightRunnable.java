package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.DisplayUtil;

final class LayoutHeightRunnable
    implements Runnable
{
    final PayActivity activity;

    LayoutHeightRunnable(PayActivity owner)
    {
        super();
        activity = owner;
    }

    @Override
    public void run()
    {
        // Root height is twice the status bar plus the title bar, and content height is one status
        // bar plus the title bar. For example, 60 and 120 give 240 and 180.
        int i = DisplayUtil.getStatusBarHeight(activity.context);
        android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams)activity.rootLayout.getLayoutParams();
        layoutParams.height = i * 2 + activity.titleBar.getHeight();
        activity.rootLayout.setLayoutParams(layoutParams);
        android.widget.RelativeLayout.LayoutParams layoutparams1 = (android.widget.RelativeLayout.LayoutParams)activity.contentView.getLayoutParams();
        layoutparams1.height = i + activity.titleBar.getHeight();
        activity.contentView.setLayoutParams(layoutparams1);
    }
}
