/*
 * Scroll container that forwards each change of its scroll position to at most one listener, which
 * setOnScrollListener sets, replaces or clears with null.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
	private OnScrollChangedListener scrollListener;

	public ObservableScrollView(Context context) {
		super(context);
	}
	
	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	// Always intercepts touch events so that children never receive them.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		super.onInterceptTouchEvent(ev);
		return true;
	}

	/**
	 * Lets the base view update first, then hands the listener the new left/top offsets and the
	 * previous ones, in pixels; with no listener set, the change is only handled by the base view.
	 */
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(l, t, oldl, oldt);
		}
	}
	
	public void setOnScrollListener(OnScrollChangedListener listener) {
		scrollListener = listener;
	}

	public interface OnScrollChangedListener {
		
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

}
