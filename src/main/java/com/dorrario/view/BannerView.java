/*
 * A paged banner: a swiping workspace view fills the frame, and a row of dot views in the
 * bottom-right corner marks the current page. Pages and dots are added and removed at matching
 * positions, so dot j belongs to page j. Auto-advance runs on a main-looper Handler: message 1
 * scrolls one screen forward and re-posts itself after autoInterval, and setAutoScrollEnabled
 * starts or stops that loop. The workspace reports screen changes to onScreenChange, which
 * re-lights the dots and passes the wrapped index on to the registered listeners.
 */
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

public class BannerView extends FrameLayout
  implements WorkSpaceView.OnScreenChangeListener, Handler.Callback
{
  private long autoInterval;
  /**
   * Holds the last value given to setAutoScrollEnabled, and removePage reads it to decide whether
   * to restart the tick.
   */
  private boolean autoScrollRunning;
  /**
   * Stays true until a page is added, and reset sets it back. The page added while it is true is
   * the only one whose dot starts enabled.
   */
  private boolean firstPage;
  private Handler handler;
  private LinearLayout indicatorLayout;
  private boolean interceptEnabled;
  private List listeners;
  private WorkSpaceView workSpace;

  public BannerView(Context context)
  {
    super(context);
    initViews();
  }

  public BannerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViews();
  }

  public BannerView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initViews();
  }

  private void initViews()
  {
    this.workSpace = new WorkSpaceView(getContext());
    FrameLayout.LayoutParams workSpaceParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    addView(this.workSpace, workSpaceParams);
    this.workSpace.setOnScreenChangeListener(this);
    this.indicatorLayout = new LinearLayout(getContext());
    this.indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
    FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    // The dots sit 10dp in from the bottom-right corner.
    indicatorParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
    indicatorParams.bottomMargin = DisplayUtil.dip2px(getContext(), 10.0F);
    indicatorParams.rightMargin = DisplayUtil.dip2px(getContext(), 10.0F);
    addView(this.indicatorLayout, indicatorParams);
    // The handler uses the main looper, so scroll calls from handleMessage run on the UI thread,
    // and this view is its callback.
    this.handler = new Handler(Looper.getMainLooper(), this);
    // The default gap between auto-advances is 3000 ms.
    this.autoInterval = 3000L;
    this.firstPage = true;
  }

  protected View createIndicatorView()
  {
    ImageView dot = new ImageView(getContext());
    // The dot's highlight comes only from setEnabled, which addPageAt and updateIndicator set.
    dot.setImageDrawable(getContext().getResources().getDrawable(2130842652));
    return dot;
  }

  protected LinearLayout.LayoutParams createIndicatorParams()
  {
    // Each dot is a 7dp square with a 6dp gap on its right.
    int size = DisplayUtil.dip2px(getContext(), 7.0F);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
    params.rightMargin = DisplayUtil.dip2px(getContext(), 6.0F);
    return params;
  }

  public void reset()
  {
    // Auto-scroll stops first, so no pending tick scrolls a workspace that is being emptied.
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

  public View getPageView(int index)
  {
    return this.workSpace == null ? null : this.workSpace.getChildAt(index);
  }

  public void removePage(View page)
  {
    if ((this.workSpace == null) || (this.indicatorLayout == null) || (page == null) || (this.handler == null))
      return;
    int index = this.workSpace.indexOfChild(page);
    if (index == -1)
      return;
    // Cancel any pending tick so no auto-advance lands while the page is being removed. It is
    // re-posted below only when more than one page is left and auto-scroll is running.
    this.handler.removeMessages(1);
    // The scroll keeps the same page on screen after the removal. With current screen 2, removing
    // page 0 scrolls to 1, removing page 3 stays on 2, and removing page 2 itself moves back to 1.
    if (this.workSpace.getCurrentScreen() == index)
    {
      if ((this.workSpace.getChildCount() > 1) && (this.workSpace.getWidth() > 0))
        this.workSpace.scrollToScreen(-1 + this.workSpace.getCurrentScreen());
    }
    else
    {
      this.workSpace.scrollToScreen(index < this.workSpace.getCurrentScreen() ? -1 + this.workSpace.getCurrentScreen() : this.workSpace.getCurrentScreen());
    }
    this.workSpace.removeView(page);
    // The dot at the same index is removed, which keeps the dot and page pairing.
    this.indicatorLayout.removeViewAt(index);
    if (this.workSpace.getChildCount() == 1)
    {
      this.indicatorLayout.setVisibility(View.GONE);
      this.workSpace.setScrollEnabled(false);
    }
    else if (this.autoScrollRunning)
    {
      // The message is sent without delay, so the banner advances at once and the next tick comes
      // autoInterval later.
      this.handler.sendEmptyMessage(1);
    }
  }

  public void addPage(View page)
  {
    addPageAt(page, -1);
  }

  public void addPageAt(View page, int index)
  {
    if ((this.workSpace == null) || (this.indicatorLayout == null))
      return;
    // count is the page count before the insert. Any out-of-range index, including the -1 from
    // addPage, appends at the end.
    int count = this.workSpace.getChildCount();
    int position = index;
    if ((position < 0) || (position > this.workSpace.getChildCount()))
      position = count;
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    this.workSpace.addView(page, position, params);
    View dot = createIndicatorView();
    // If a page is later inserted at index 0, the lit dot sits at position 1 until the next screen
    // change re-lights the dots.
    if (this.firstPage)
    {
      dot.setEnabled(true);
      this.firstPage = false;
    }
    else
    {
      dot.setEnabled(false);
    }
    // count == 0 means this is now the only page, so there are no dots and no swiping. From the second
    // page on, both are turned on.
    if (count == 0)
    {
      this.indicatorLayout.setVisibility(View.GONE);
      this.workSpace.setScrollEnabled(false);
    }
    else
    {
      this.indicatorLayout.setVisibility(View.VISIBLE);
      this.workSpace.setScrollEnabled(true);
    }
    // The dot is inserted at the page's own position.
    this.indicatorLayout.addView(dot, position, createIndicatorParams());
  }

  public void addOnScreenChangeListener(WorkSpaceView.OnScreenChangeListener listener)
  {
    if (this.listeners == null)
      this.listeners = new ArrayList();
    // Duplicates are kept, so a listener added twice is called twice per change.
    this.listeners.add(listener);
  }

  public void setAutoInterval(long interval)
  {
    // A tick that is already queued keeps its old delay, and the new interval applies from the
    // next re-post.
    this.autoInterval = interval;
  }

  public void setAutoScrollEnabled(boolean enabled)
  {
    if (this.handler != null)
    {
      // Queued ticks are cleared before a new one is posted, so only one tick chain runs.
      this.handler.removeMessages(1);
      if (enabled)
        this.handler.sendEmptyMessageDelayed(1, this.autoInterval);
      this.autoScrollRunning = enabled;
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    // On DOWN, pause auto-scroll and keep the parent from stealing the swipe. On UP or
    // CANCEL, resume and release the parent. This never intercepts by itself.
    if (this.interceptEnabled)
    {
      int action = event.getAction();
      if (action == MotionEvent.ACTION_DOWN)
      {
        setAutoScrollEnabled(false);
        getParent().requestDisallowInterceptTouchEvent(true);
      }
      else if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL))
      {
        setAutoScrollEnabled(true);
        getParent().requestDisallowInterceptTouchEvent(false);
      }
    }
    return super.onInterceptTouchEvent(event);
  }

  public void setInterceptEnabled(boolean enabled)
  {
    this.interceptEnabled = enabled;
  }

  private void updateIndicator(int index)
  {
    if (this.indicatorLayout == null)
      return;
    int count = this.indicatorLayout.getChildCount();
    for (int j = 0; j < count; j++)
    {
      View dot = this.indicatorLayout.getChildAt(j);
      if (dot == null)
        continue;
      dot.setEnabled(false);
    }
    // Wrap the index around at both ends of the page list.
    int wrapped = index;
    // With 4 dots, index -1 lights dot 3 and index 4 lights dot 0. Any other out-of-range value
    // lights no dot but still goes to the listeners.
    if (index == -1)
      wrapped = count - 1;
    else if (index == count)
      wrapped = 0;
    if ((wrapped > -1) && (wrapped < count))
    {
      View current = this.indicatorLayout.getChildAt(wrapped);
      if (current != null)
        current.setEnabled(true);
    }
    if ((this.listeners != null) && (this.listeners.size() > 0))
    {
      Iterator iterator = this.listeners.iterator();
      while (iterator.hasNext())
        ((WorkSpaceView.OnScreenChangeListener)iterator.next()).onScreenChange(wrapped);
    }
  }

  @Override
  public void onScreenChange(int index)
  {
    updateIndicator(index);
  }

  @Override
  public boolean handleMessage(Message msg)
  {
    if (msg == null)
      return false;
    switch (msg.what)
    {
    case 1:
      if (this.workSpace != null)
      {
        // Queued copies are cleared before re-posting, so repeated sends do not pile up.
        this.handler.removeMessages(1);
        // A zero width means the view has not been laid out yet, so no scroll happens then. With
        // one page nothing scrolls, but the tick keeps rescheduling itself.
        if ((this.workSpace.getChildCount() > 1) && (this.workSpace.getWidth() > 0))
          this.workSpace.scrollToScreen(1 + this.workSpace.getCurrentScreen());
        this.handler.sendEmptyMessageDelayed(1, this.autoInterval);
      }
      break;
    default:
      break;
    }
    // Any non-null message counts as handled, including unknown what values.
    return true;
  }
}
