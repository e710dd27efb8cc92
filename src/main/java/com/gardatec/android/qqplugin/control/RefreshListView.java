/*
 * A ListView with an optional pull-down header and a load-more footer, both hidden by a negative
 * top padding equal to their measured height. Touch handling on the header moves it through three
 * states (normal, pulled far enough, refreshing), and each change is reported to the listener. The
 * list is its own scroll listener: onScroll records whether the top or the last row is visible,
 * and onScrollStateChanged uses that to show the footer and request more data once. Callers must
 * call initHeaderView or initFooterView before the gestures do anything, and hideHeaderView or
 * hideFooterView when the work finishes so that the next pull or load can start.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	private View footerView;
	private View headerView;

	private Animation flipAnimation;
	private Animation reverseFlipAnimation;

	private int footerHeight;
	private int headerHeight;

	private int firstVisibleItem;
	private int touchStartY;
	private boolean atBottom;

	private final int stateNormal = 0;
	private final int statePullEnough = 1;
	private final int stateRefreshing = 2;
	private int headerState = stateNormal;

	private boolean isLoadingMore = false;
	private RefreshListView$OnRefreshListener refreshListener;


	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registering itself feeds firstVisibleItem and atBottom; if a caller sets another scroll
		// listener, it replaces this one and both stop updating.
		setOnScrollListener(this);
	}

	public RefreshListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	/**
	 * Two 500 ms half-turns about the view's centre, 0 to -180 and then -180 to -360; setFillAfter
	 * keeps each final angle after it ends.
	 */
	private void initAnimations() {
		flipAnimation = new RotateAnimation(0, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setDuration(500);
		flipAnimation.setFillAfter(true);

		reverseFlipAnimation = new RotateAnimation(-180f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setDuration(500);
		reverseFlipAnimation.setFillAfter(true);
	}

	/**
	 * Maps the current state to one callback: normal to onPulling, pulled far enough to
	 * onPullingEnough, refreshing to onPullingRefresh. With no listener set, nothing happens.
	 */
	private void notifyStateListener() {
		switch (headerState) {
		case stateNormal:
			if (refreshListener != null) {
				refreshListener.onPulling();
			}
			break;
		case statePullEnough:
			if (refreshListener != null) {
				refreshListener.onPullingEnough();
			}
			break;
		case stateRefreshing:
			if (refreshListener != null) {
				refreshListener.onPullingRefresh();
			}
		}
	}

	public boolean hasFooterView() {
		return footerView != null;
	}

	/**
	 * Clearing isLoadingMore allows the next idle or fling at the bottom to fire onLoadingMore
	 * again.
	 */
	public void hideFooterView() {
		if (footerView != null) {
			footerView.setPadding(0, -footerHeight, 0, 0);
		}
		isLoadingMore = false;
	}

	public void hideHeaderView() {
		if (headerView != null) {
			headerView.setPadding(0, -headerHeight, 0, 0);
		}
		// Resetting to normal lets a new pull start; if the list stays in refreshing, a later
		// release only snaps the header back open.
		headerState = stateNormal;
	}

	public void initFooterView(int resId) {
		footerView = inflate(getContext(), resId, null);
		// measure(0, 0) passes unspecified specs, so the view reports its natural height; a 60 px
		// footer then gets a top padding of -60, which hides it.
		footerView.measure(0, 0);
		footerHeight = footerView.getMeasuredHeight();
		footerView.setPadding(0, -footerHeight, 0, 0);
		addFooterView(footerView);
	}

	public void initHeaderView(int resId) {
		headerView = inflate(getContext(), resId, null);
		headerView.measure(0, 0);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -headerHeight, 0, 0);
		addHeaderView(headerView);
		// The animations are built only once a header exists.
		initAnimations();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// totalItemCount includes header and footer rows, so the last visible position must be the
		// footer itself when one is added.
		if (getLastVisiblePosition() == totalItemCount - 1) {
			atBottom = true;
		} else {
			atBottom = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (footerView == null) {
			return;
		}
		// Both idle and the start of a fling count; the isLoadingMore check stops repeat scroll
		// events from firing the callback twice before hideFooterView.
		if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING) && atBottom && !isLoadingMore) {
			isLoadingMore = true;
			footerView.setPadding(0, 0, 0, 0);
			// Selecting past the last row scrolls to the end, so the footer that has just been
			// expanded is in view.
			setSelection(getCount());
			if (refreshListener != null) {
				refreshListener.onLoadingMore();
			}
			return;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (headerView == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE: {
			final int cy = (int) ev.getY();
			// header is pulled down at half the finger's distance
			final int padding = (cy - touchStartY) / 2 - headerHeight;
			// The header only follows the finger while the first row is at the top; otherwise the
			// list scrolls normally.
			if (firstVisibleItem != 0) {
				break;
			}
			// An upward or zero drag would leave the header fully hidden, so the event falls
			// through to normal list scrolling.
			if (-headerHeight >= padding) {
				break;
			}
			// Crossing zero in either direction switches the state and notifies once per change.
			// While refreshing, neither branch runs, so the header just tracks the finger.
			if (padding > 0 && headerState == stateNormal) {
				headerState = statePullEnough;
				notifyStateListener();
			} else if (padding < 0 && headerState == statePullEnough) {
				headerState = stateNormal;
				notifyStateListener();
			}
			headerView.setPadding(0, padding, 0, 0);
			// The move is consumed so the list does not scroll while the header is being pulled.
			return true;
		}
		case MotionEvent.ACTION_UP:
			// When released far enough, the header opens fully and refreshing starts; when
			// released short, it hides again; during a refresh, it snaps back open.
			if (headerState == statePullEnough) {
				headerView.setPadding(0, 0, 0, 0);
				headerState = stateRefreshing;
				notifyStateListener();
			} else if (headerState == stateNormal) {
				headerView.setPadding(0, -headerHeight, 0, 0);
			} else if (headerState == stateRefreshing) {
				headerView.setPadding(0, 0, 0, 0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void removeFooterView() {
		if (footerView != null) {
			// Calls ListView's removeFooterView(View). Nulling the field makes hasFooterView false
			// and turns onScrollStateChanged into a no-op.
			removeFooterView(footerView);
			footerView = null;
			isLoadingMore = false;
		}
	}

	public void removeHeaderView() {
		if (headerView != null) {
			removeHeaderView(headerView);
			headerView = null;
			headerState = stateNormal;
		}
	}

	
	/**
	 * Only one listener is kept, and a new one replaces the old; null disables all callbacks.
	 */
	public void setOnRefreshListener(RefreshListView$OnRefreshListener l) {
		refreshListener = l;
	}

}
