/*
 * Caps the price-cut list's height at the activity intent's "height" extra minus a reserved
 * margin. The margin is 70dp when the "where" extra names ChoosePayTypeActivity and 90dp
 * otherwise.
 */
package com.gardatec.sdk.activity;

import android.widget.LinearLayout;

import com.gardatec.sdk.util.DisplayUtil;

final class ChoosePayTypeLayoutAdjuster implements Runnable {
    final PriceCutListHolder holder;

    ChoosePayTypeLayoutAdjuster(PriceCutListHolder holder) {
        this.holder = holder;
    }

    /**
     * 限制列表高度不超过传入的可用高度
     */
    @Override
    public void run() {
        int maxListViewHeight;
        if (ChoosePayTypeActivity.class.getSimpleName().equals(holder.cut.getIntent().getStringExtra("where"))) {
            // 从选择支付方式页进入时预留的高度不同
            maxListViewHeight = holder.cut.getIntent().getIntExtra("height", 0) -
                    DisplayUtil.dip2px(holder.cut.mContext, 70.0f);
        } else {
            maxListViewHeight = holder.cut.getIntent().getIntExtra("height", 0) -
                    DisplayUtil.dip2px(holder.cut.mContext, 90.0f);
        }
        // Only a list taller than the cap is resized; for example, a height extra of 800px with
        // 70dp at density 2 gives 800 - 140 = 660px, so a 700px list is set to 660px.
        if (holder.listView.getHeight() > maxListViewHeight) {
            // 限制 listView 高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.listView
                    .getLayoutParams();
            layoutParams.height = maxListViewHeight;
            holder.listView.setLayoutParams(layoutParams);
        }
    }
}
