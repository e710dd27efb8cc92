package com.dorrario.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.widget.WorkSpaceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Carousel of pages in a WorkSpaceView with one indicator dot per page. Message 1 on the handler
 * is the auto-advance tick, which re-posts itself every autoInterval milliseconds.
 */
public class BannerView extends FrameLayout
  implements WorkSpaceView.OnScreenChangeListener, Handler.Callback
{
  private long autoInterval;
  private boolean autoScrollRunning;
  private boolean firstPage;
  private Handler handler;
  private LinearLayout indicatorLayout;
  private boolean interceptEnabled;
  private List listeners;
  private WorkSpaceView workSpace;

  public BannerView(Context paramContext)
  {
    super(paramContext);
    initViews();
  }

  public BannerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initViews();
  }

  public BannerView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initViews();
  }

  private void initViews()
  {
    this.workSpace = new WorkSpaceView(getContext());
    FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    addView(this.workSpace, localLayoutParams1);
    this.workSpace.setOnScreenChangeListener(this);
    this.indicatorLayout = new LinearLayout(getContext());
    this.indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
    FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    // The dots sit 10dp in from the bottom-right corner.
    localLayoutParams2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
    localLayoutParams2.bottomMargin = DisplayUtil.dip2px(getContext(), 10.0F);
    localLayoutParams2.rightMargin = DisplayUtil.dip2px(getContext(), 10.0F);
    addView(this.indicatorLayout, localLayoutParams2);
    // The handler runs on the main looper, so handleMessage may touch the views directly.
    this.handler = new Handler(Looper.getMainLooper(), this);
    this.autoInterval = 3000L;
    this.firstPage = true;
  }

  protected View createIndicatorView()
  {
    ImageView localImageView = new ImageView(getContext());
    localImageView.setImageDrawable(getContext().getResources().getDrawable(2130842652));
    return localImageView;
  }

  protected LinearLayout.LayoutParams createIndicatorParams()
  {
    int i = DisplayUtil.dip2px(getContext(), 7.0F);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(i, i);
    localLayoutParams.rightMargin = DisplayUtil.dip2px(getContext(), 6.0F);
    return localLayoutParams;
  }

  public void reset()
  {
    setAutoScrollEnabled(false);
    this.firstPage = true;
    if (this.workSpace != null)
      this.workSpace.removeAllViews();
    if (this.indicatorLayout != null)
      this.indicatorLayout.removeAllViews();
  }

  public int getPageCount()
  {
    return this.workSpace == null ? 0 : this.workSpace.getChildCount();
  }

  public View getPageView(int paramInt)
  {
    return this.workSpace == null ? null : this.workSpace.getChildAt(paramInt);
  }

  public void removePage(View paramView)
  {
    if ((this.workSpace == null) || (this.indicatorLayout == null) || (paramView == null) || (this.handler == null))
      return;
    int i = this.workSpace.indexOfChild(paramView);
    if (i == -1)
      return;
    // Cancel any pending tick so no auto-advance lands while the page is being removed. It is
    // re-posted below only when more than one page is left and auto-scroll is running.
    this.handler.removeMessages(1);
    if (this.workSpace.getCurrentScreen() == i)
    {
      if ((this.workSpace.getChildCount() > 1) && (this.workSpace.getWidth() > 0))
        this.workSpace.scrollToScreen(-1 + this.workSpace.getCurrentScreen());
    }
    else
    {
      this.workSpace.scrollToScreen(i < this.workSpace.getCurrentScreen() ? -1 + this.workSpace.getCurrentScreen() : this.workSpace.getCurrentScreen());
    }
    this.workSpace.removeView(paramView);
    // Indicator children mirror the pages index for index, so the same index removes the matching
    // dot.
    this.indicatorLayout.removeViewAt(i);
    // With one page left, hide the dots and lock swiping. Removing the last page falls through to
    // the else branch, and the tick then only reschedules itself.
    if (this.workSpace.getChildCount() == 1)
    {
      this.indicatorLayout.setVisibility(View.GONE);
      this.workSpace.setScrollEnabled(false);
    }
    else if (this.autoScrollRunning)
    {
      this.handler.sendEmptyMessage(1);
    }
  }

  public void addPage(View paramView)
  {
    addPageAt(paramView, -1);
  }

  public void addPageAt(View paramView, int paramInt)
  {
    if ((this.workSpace == null) || (this.indicatorLayout == null))
      return;
    // i is the page count before the insert. Any out-of-range index, including the -1 from
    // addPage, appends at the end.
    int i = this.workSpace.getChildCount();
    int j = paramInt;
    if ((j < 0) || (j > this.workSpace.getChildCount()))
      j = i;
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    this.workSpace.addView(paramView, j, localLayoutParams);
    View localView = createIndicatorView();
    // Only the first dot added since construction or reset() starts enabled, whatever its index.
    if (this.firstPage)
    {
      localView.setEnabled(true);
      this.firstPage = false;
    }
    else
    {
      localView.setEnabled(false);
    }
    // i == 0 means this is now the only page, so there are no dots and no swiping. From the second
    // page on, both are turned on.
    if (i == 0)
    {
      this.indicatorLayout.setVisibility(View.GONE);
      this.workSpace.setScrollEnabled(false);
    }
    else
    {
      this.indicatorLayout.setVisibility(View.VISIBLE);
      this.workSpace.setScrollEnabled(true);
    }
    this.indicatorLayout.addView(localView, j, createIndicatorParams());
  }

  public void addOnScreenChangeListener(WorkSpaceView.OnScreenChangeListener paramOnScreenChangeListener)
  {
    if (this.listeners == null)
      this.listeners = new ArrayList();
    this.listeners.add(paramOnScreenChangeListener);
  }

  public void setAutoInterval(long paramLong)
  {
    this.autoInterval = paramLong;
  }

  /**
   * Pending ticks are always cleared first, so at most one is queued. The interval is read when
   * auto-scroll is enabled, not on each tick.
   */
  public void setAutoScrollEnabled(boolean paramBoolean)
  {
    if (this.handler != null)
    {
      this.handler.removeMessages(1);
      if (paramBoolean)
        this.handler.sendEmptyMessageDelayed(1, this.autoInterval);
      this.autoScrollRunning = paramBoolean;
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    // On DOWN (0), pause auto-scroll and keep the parent from stealing the swipe. On UP (1) or
    // CANCEL (3), resume and release the parent. This never intercepts by itself.
    if (this.interceptEnabled)
    {
      int i = paramMotionEvent.getAction();
      if (i == 0)
      {
        setAutoScrollEnabled(false);
        getParent().requestDisallowInterceptTouchEvent(true);
      }
      else if ((i == 1) || (i == 3))
      {
        setAutoScrollEnabled(true);
        getParent().requestDisallowInterceptTouchEvent(false);
      }
    }
    return super.onInterceptTouchEvent(paramMotionEvent);
  }

  public void setInterceptEnabled(boolean paramBoolean)
  {
    this.interceptEnabled = paramBoolean;
  }

  private void updateIndicator(int paramInt)
  {
    if (this.indicatorLayout == null)
      return;
    int i = this.indicatorLayout.getChildCount();
    for (int j = 0; j < i; j++)
    {
      View localView2 = this.indicatorLayout.getChildAt(j);
      if (localView2 == null)
        continue;
      localView2.setEnabled(false);
    }
    // Wrap the index around at both ends of the page list.
    int k = paramInt;
    // For example, with 4 dots -1 becomes 3 and 4 becomes 0. Listeners receive the wrapped index.
    if (paramInt == -1)
      k = i - 1;
    else if (paramInt == i)
      k = 0;
    // Any other out-of-range index leaves every dot disabled, but listeners are still notified.
    if ((k > -1) && (k < i))
    {
      View localView1 = this.indicatorLayout.getChildAt(k);
      if (localView1 != null)
        localView1.setEnabled(true);
    }
    if ((this.listeners != null) && (this.listeners.size() > 0))
    {
      Iterator localIterator = this.listeners.iterator();
      while (localIterator.hasNext())
        ((WorkSpaceView.OnScreenChangeListener)localIterator.next()).onScreenChange(k);
    }
  }

  @Override
  public void onScreenChange(int paramInt)
  {
    updateIndicator(paramInt);
  }

  @Override
  public boolean handleMessage(Message paramMessage)
  {
    if (paramMessage == null)
      return false;
    switch (paramMessage.what)
    {
    case 1:
      if (this.workSpace != null)
      {
        this.handler.removeMessages(1);
        // No scroll before layout (width 0) or with a single page. The tick still reschedules, so
        // the loop runs until a removeMessages(1) call.
        if ((this.workSpace.getChildCount() > 1) && (this.workSpace.getWidth() > 0))
          this.workSpace.scrollToScreen(1 + this.workSpace.getCurrentScreen());
        this.handler.sendEmptyMessageDelayed(1, this.autoInterval);
      }
      break;
    default:
      break;
    }
    // Any non-null message counts as handled.
    return true;
  }
}
