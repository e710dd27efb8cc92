/*
 * PagerAdapter that serves the RecordActivity's prebuilt pageViews list. It adds a page's view to
 * the pager when the page is instantiated and removes it when the page is destroyed.
 */
package com.gardatec.android.qqplugin.pay;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class ViewPagerAdapter extends PagerAdapter {
	ViewPagerAdapter(RecordActivity activity) {
		owner = activity;
	}

	private RecordActivity owner;

	public final void destroyItem(View v, int position, Object object) {
		((ViewPager) v).removeView((View) owner.pageViews.get(position));
	}

	public final int getCount() {
		if (owner.pageViews != null) {
			return owner.pageViews.size();
		}
		return 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) owner.pageViews.get(position), 0);
		// The page view itself is returned as the key object, which is why isViewFromObject
		// compares by identity.
		return owner.pageViews.get(position);
	}

	public final boolean isViewFromObject(View v, Object object) {
		return v == object;
	}
}
