/*
 * Turns raw touches and scroll changes on the detail page into three behaviours: taps are routed
 * to buttons or avatars, the header image shrinks as the page scrolls, and a load-more request
 * fires near the bottom. onTouch feeds every event first to recordTouch, which detects taps, then
 * to dispatchTouch, which tracks the gesture. onScrollChanged records the scroll offset that the
 * load-more check reads. The touching flag is shared: it is set on ACTION_DOWN and cleared once a
 * load starts, so each gesture can trigger at most one load.
 */
package com.gardatec.android.qqplugin.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.gardatec.android.qqplugin.control.ObservableScrollView;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.Utils;

/**
 * 详情页的触摸与滚动监听：处理点击分发、头像缩放以及滑到底加载更多
 */
class HbDetailActivity$MyScollTouchListener implements View.OnTouchListener,ObservableScrollView.OnScrollChangedListener
{
	private float	releaseX;
	private float	releaseY;
	private float	pressX;
	private float	pressY;
	private boolean	touching	= false;
	private int		lastScrollY;
	/**
	 * Screen width plus 5dp, set in the constructor; used only as the right edge when the header
	 * is laid out by hand below API 11.
	 */
	private int		screenWidth	= 0;
	/**
	 * A value of -1 means no finger position is known yet; it is reset on ACTION_UP.
	 */
	private float	lastMoveY	= -1;
	/**
	 * Stays true until updateHeaderScale first runs, so the header range and pivot are measured
	 * once.
	 */
	private boolean	firstScroll	= true;
	private float	touchDownX;
	private float	touchDownY;

	final HbDetailActivity activity;

	private void tryLoadMoreOnScroll()
	{
		// The parent bottom minus the scroll view's height is the largest possible scroll offset;
		// being within 5px of it means the viewport has reached the end of the content.
		if ( Math.abs(((View) activity.moreView.getParent()).getBottom()
				- activity.scrollView.getBottom() + activity.scrollView.getTop()
				- lastScrollY) < 5 && touching)
		{
			// A load is only asked for when none is running and fewer rows are loaded (offset)
			// than recv_num.
			if ( !activity.loadingMore
					&& activity.offset < activity.model.sendObject.recv_num)
			{
				// Clearing touching stops further load requests until the next ACTION_DOWN.
				touching = false;
				activity.uiHandler.sendEmptyMessage(0x3);
				activity.loadingMore = true;
			}
		}
	}

	private void recordTouch(MotionEvent event)
	{
		if ( event.getActionMasked() == MotionEvent.ACTION_DOWN)
		{
			touchDownX = event.getX();
			touchDownY = event.getY();
		}
		else if ( event.getActionMasked() == MotionEvent.ACTION_UP)
		{
			// A press and release within 10px on both axes counts as a tap; larger movement is
			// treated as a scroll and no click is dispatched.
			if ( (Math.abs(touchDownX - event.getX()) <= 10.0F)
					&& Math.abs(touchDownY - event.getY()) <= 10.0F)
			{
				handleClick(event);
			}
		}
	}

	/**
	 * 判断点击点是否在view内
	 * 
	 * @param event
	 * @param view
	 * @return 是否在view的屏幕区域内
	 */
	private boolean isInsideView(MotionEvent event, View view)
	{
		int[] outLocation = new int[2];
		view.getLocationOnScreen(outLocation);
		float x = event.getRawX();
		float y = event.getRawY();
		// The bounds are inclusive, and raw screen coordinates are compared with on-screen
		// coordinates, so scrolling does not skew the test.
		if ( (x >= (float) outLocation[0])
				&& (x <= (float) outLocation[0] + view.getWidth())
				&& (y >= (float) outLocation[1])
				&& (y <= (float) outLocation[1] + view.getHeight()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private void tryLoadMoreAtEnd()
	{
		// True when the content bottom, shifted by the scroll view's top, fits inside the scroll
		// view, meaning the content is no taller than the viewport and cannot scroll to reach the
		// end.
		final boolean isBottom = ((View) activity.moreView.getParent())
				.getBottom()
				+ activity.scrollView.getTop() <= activity.scrollView.getBottom();
		if ( isBottom && touching)
		{
			if ( !activity.loadingMore
					&& activity.offset < activity.model.sendObject.recv_num)
			{
				touching = false;
				activity.uiHandler.sendEmptyMessage(0x3);
				activity.loadingMore = true;
			}
		}
	}

	private void handleClick(MotionEvent event)
	{
		// Targets are tested in a fixed order (more, continue send, return balance, header avatar,
		// list avatars), and only the first hit gets the click.
		if ( activity.moreView.getVisibility() == View.VISIBLE
				&& isInsideView(event, activity.moreView) )
		{
			activity.moreView.performClick();
		}
		else if (activity.continueSendView.getVisibility()==View.VISIBLE&&   isInsideView(event, activity.continueSendView))
		{
			activity.continueSendView.performClick();
		}
		else if (activity.returnBalanceView !=null&&activity.returnBalanceView .getVisibility()==View.VISIBLE&&isInsideView(event, activity.returnBalanceView))
		{
			activity.returnBalanceView.performClick();
		}
		else if ( isInsideAvatar(event))
		{
			// Tapping the sender avatar on an enterprise packet does nothing.
			if ( !activity.model.sendObject.isHbForEnterprise())
			{
				activity.openFriendCard(activity.model.senderItem.qqID,
						activity.model.sendObject.isHbForAnonymity());
			}
		}
		else
		{
			// The child position i is used directly as the index into model.listData.
			for (int i = 0; i < activity.listView.getChildCount(); i++)
			{
				final View view = activity.listView.getChildAt(i);
				final ImageView avatar = (ImageView) view.findViewById(activity.getID(IdRes.LIST_ITEM_AVATAR));
				if ( isInsideView(event, avatar))
				{
					activity.openFriendCard(((HbDetailActivity$HBDetailJSONModel$ItemModel) activity.model.listData.get(i)).qqID,
							activity.model.sendObject.isHbForAnonymity());
					return;
				}
			}
		}
	}

	@SuppressLint("NewApi")
	private void updateHeaderScale()
	{
		// headerScrollRange is taken from the amount container's top on the first call; the pivot
		// sits 45dp from the left at the image's bottom, so the image shrinks toward that point.
		if ( this.firstScroll)
		{
			activity.headerScrollRange = activity.amountInfoContainer.getTop();
			if ( Build.VERSION.SDK_INT >= 11)
			{
				activity.paintImage.setPivotX(Utils.dip2px(
						this.activity.mContext, 45.0F));
				activity.paintImage.setPivotY(activity.paintImage.getBottom());
			}
		}
		int currentScrollY = activity.scrollView.getScrollY();
		// Outside the range 1..headerScrollRange the scale is left unchanged; onScrollChanged
		// restores full size at offset 0.
		if ( (currentScrollY <= 0) || (currentScrollY > activity.headerScrollRange))
			return;
		// For example, with a range of 300 and a scroll offset of 150, the scale is (300-150)/300
		// = 0.5.
		float scale = (float) (activity.headerScrollRange - currentScrollY)
				/ activity.headerScrollRange;
		if ( Build.VERSION.SDK_INT >= 11)
		{
			activity.paintImage.setScaleX(scale);
			activity.paintImage.setScaleY(scale);
		}
		else
		{
			// Below API 11 there is no setScale, so the bounds are recomputed instead: left =
			// 45dp*(1-scale), right = scale*screenWidth.
			activity.paintImage.layout(
					(int) (Utils.dip2px(this.activity.mContext, 45.0F) * (1.0F - scale)),
					currentScrollY, (int) (scale * this.screenWidth),
					activity.headerScrollRange);
		}
		if ( this.firstScroll)
			this.firstScroll = false;
	}

	/**
	 * 判断点击点是否在头像上
	 * 
	 * @param event
	 * @return 是否点中头像
	 */
	private boolean isInsideAvatar(MotionEvent event)
	{
		int[] outLocation = new int[2];
		activity.paintImage.getLocationOnScreen(outLocation);
		float x = event.getRawX();
		float y = event.getRawY();
		final float density = activity.mContext.getResources()
				.getDisplayMetrics().density;

		final int ivWidth = (int) (60f * density);
		final int layoutMarginLeft = (int) (15f * density);
		final int layoutMarginTop = (int) (17f * density);
		if ( (x >= layoutMarginLeft + outLocation[0])
				&& (x <= outLocation[0] + layoutMarginLeft + ivWidth)
				&& (y >= layoutMarginTop + outLocation[1])
				&& (y <= outLocation[1] + layoutMarginTop + ivWidth))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	

	HbDetailActivity$MyScollTouchListener(HbDetailActivity activity) {
		super();
		this.activity = activity;
		this.screenWidth = Utils.getScreenWidth(this.activity.mContext) + Utils.dip2px(this.activity.mContext, 5.0F);
	}

	private  void dispatchTouch(MotionEvent event)
	{
		final int actionMasked = event.getActionMasked();
		switch (actionMasked)
		{
		case MotionEvent.ACTION_DOWN:
			this.touching = true;
			this.lastMoveY = event.getY();
			this.pressX = event.getX();
			this.pressY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			this.lastMoveY = -1f;
			this.releaseX = event.getX();
			this.releaseY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float cursorMoveY = event.getY();
			if ( lastMoveY < 0)
			{
				lastMoveY = cursorMoveY;
			}
			// The load-more checks run only when the finger has moved up at least 5px since the
			// last checkpoint, which is when the content scrolls toward its end.
			if ( lastMoveY - cursorMoveY >= 5)
			{
				lastMoveY = cursorMoveY;
				tryLoadMoreOnScroll();
				tryLoadMoreAtEnd();
			}
			// The header scale updates on every move, whatever its direction.
			updateHeaderScale();
			break;
		default:
			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		this.lastScrollY = t;
		// Returning to the top after the first scroll resets the header to full size.
		if ( !this.firstScroll && (t == 0))
		{
			if ( Build.VERSION.SDK_INT >= 11)
			{
				activity.paintImage.setScaleX(1.0F);
				activity.paintImage.setScaleY(1.0F);
			}
			else
			{
				activity.paintImage.layout(0, 0, this.screenWidth,activity.headerScrollRange);
			}
		}
		else
		{
			// Scrolling back up (t < oldt) does nothing; scrolling down rechecks the bottom.
			if ( t < oldt)
				;
			else
			{
				tryLoadMoreOnScroll();
			}
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		recordTouch(event);
		dispatchTouch(event);
		// Returning false leaves the event unconsumed, so the scroll view still scrolls.
		return false;
	}
}
