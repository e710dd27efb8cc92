/*
 * PagerAdapter over HbListActivity.pageViews. The count comes from that list, or 0 when it is
 * null. Each position's page is added to or removed from the ViewPager, and the page view itself
 * serves as the key object.
 */
package com.gardatec.sdk.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class RecordPagerAdapter extends PagerAdapter{

    final HbListActivity activity;

    RecordPagerAdapter(HbListActivity hbListActivity) {
        activity = hbListActivity;
    }

    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) activity.pageViews.get(i));
    }

    public int getCount() {
        return activity.pageViews != null ? activity.pageViews.size() : 0;
    }

    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) activity.pageViews.get(i), 0);
        return activity.pageViews.get(i);
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
