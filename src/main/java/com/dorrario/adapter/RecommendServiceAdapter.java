/*
 * Feeds a four-column grid of recommended service channels, with one cell per channel plus empty
 * padding cells that fill the last row. getView binds each channel's name, time-limited market
 * icon, badge and promotional text. It keeps one cache entry per channel id, holding that
 * channel's own item view and an image loaded through the shared executor. Channels whose text
 * action is 2 or 3 then take turns animating: findNextRollId picks the next one from the static
 * play counts and currentRollId, and rollNextText starts it. rollText scrolls multi-line text and
 * flipText rotates the cell, each with a listener that receives the adapter, channel and step.
 * pauseRolling, resumeRolling and release stop or restart this chain, and release also frees
 * bitmaps and handlers.
 */
package com.dorrario.adapter;

import Wallet.AppChannel;
import Wallet.TextActionParam;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrario.activity.BaseActivity;
import com.dorrario.anim.MyRotateAnimation;
import com.dorrario.anim.ResizeAnimation;
import com.dorrario.data.DorraRioAccountInfo;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.utils.RecommendUtils;
import com.tencent.mobileqq.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.DelayedAnimationRunnable;
import unnamed.FlipAnimationListener;
import unnamed.FlipRotateCallback;
import unnamed.FlipViewResizer;
import unnamed.ImageLoadRunnable;
import unnamed.RollAnimationListener;
import unnamed.RollTextResizer;

public class RecommendServiceAdapter extends BaseAdapter
{
  /**
   * Static and shared by all adapter instances: the channel whose text last animated, or -1.
   * findNextRollId continues after it, and resetState puts it back to -1.
   */
  static int currentRollId = -1;
  /**
   * Per-channel-id count of animation rounds started; it is static too, so counts outlive a single
   * adapter until resetState.
   */
  static SparseIntArray playCounts = new SparseIntArray();
  public BaseActivity activity;
  /**
   * rollText clears this at the start of each even step, and resumeRolling only restarts the chain
   * while it is true.
   */
  public boolean autoRollEnabled = true;
  List<AppChannel> channels = new ArrayList();
  final int columnCount = 4;
  public Handler delayHandler;
  ExecutorService executor;
  /**
   * Holds one entry per channel id; findImage looks entries up by linear scan, and only release
   * empties the list.
   */
  List<RecommendServiceAdapter$RecommendServiceImage> imageCache = new ArrayList();
  AbsListView.LayoutParams itemLayoutParams;
  public Handler handler;
  /**
   * Set by pauseRolling; while it is true, findNextRollId yields -1 so no new animation starts.
   */
  public boolean paused = false;
  public TextActionParam textActionParam;

  /**
   * Both handlers bind to the calling thread's looper, so the adapter must be built on a thread
   * that has one, normally the UI thread.
   */
  public RecommendServiceAdapter(BaseActivity paramBaseActivity, ExecutorService paramExecutorService, List<AppChannel> paramList, TextActionParam paramTextActionParam)
  {
    this.activity = paramBaseActivity;
    this.channels = paramList;
    this.textActionParam = paramTextActionParam;
    this.executor = paramExecutorService;
    this.handler = new Handler();
    this.delayHandler = new Handler();
  }

  // Rounds the item count up to full rows of four
  public int getCount()
  {
    // For example, 5 channels give 8 cells, 8 give 8 and 0 give 0; the extra cells have no
    // channel.
    int i = this.channels.size();
    if (i % 4 > 0)
      i += 4 - i % 4;
    while (true)
    {
      return i;
    }
  }

  public AppChannel getChannel(int paramInt)
  {
    // Padding positions at or past the channel count yield null.
    return paramInt >= this.channels.size() ? null : (AppChannel)this.channels.get(paramInt);
  }

  public Object getItem(int paramInt)
  {
    return getChannel(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AppChannel localAppChannel = getChannel(paramInt);
    RecommendServiceAdapter$RecommendServiceImage localObject;
    if (localAppChannel != null)
      localObject = findImage(localAppChannel.id);
    else
      localObject = null;
    // A channel's own cached view is used ahead of the recycled convertView, so its image and any
    // running animation stay with that channel. Padding cells use convertView or a fresh inflate.
    if ((localObject != null) && (localObject.itemView != null))
      paramView = localObject.itemView;
    else if (paramView == null)
      paramView = View.inflate(this.activity, 2130903925, null);
    if ((localAppChannel != null) && (localAppChannel.serviceDescription != null))
      DorraRioUtils.setViewContentDescription(paramView, localAppChannel.serviceDescription);
    // Every cell shares itemLayoutParams, so setItemSize must have run before the first call;
    // setLayoutParams does not accept null.
    paramView.setLayoutParams(this.itemLayoutParams);
    ImageView localImageView1 = (ImageView)paramView.findViewById(2131299917);
    ImageView localImageView2 = (ImageView)paramView.findViewById(2131299914);
    TextView localTextView1 = (TextView)paramView.findViewById(2131299916);
    TextView localTextView2 = (TextView)paramView.findViewById(2131299920);
    TextView localTextView3 = (TextView)paramView.findViewById(2131299918);
    View localView1 = paramView.findViewById(2131299919);
    View localView2 = paramView.findViewById(2131299923);
    View localView3 = paramView.findViewById(2131299924);
    View localView4 = paramView.findViewById(2131299925);
    ImageView localImageView3 = (ImageView)paramView.findViewById(2131299915);
    // The optional markers start hidden on each bind, since a reused view may still show them from
    // another channel.
    localImageView3.setVisibility(8);
    localImageView1.setVisibility(8);
    localTextView3.setVisibility(8);
    localView1.setVisibility(4);
    if ((paramInt < this.channels.size()) && (localAppChannel != null))
    {
      localTextView1.setText(localAppChannel.serviceName);
      int k = RecommendUtils.getMarketIconRes(localAppChannel.marketEventType);
      // Begin and end dates are compared in whole seconds since the epoch, with both ends
      // inclusive.
      long l1 = System.currentTimeMillis() / 1000L;
      if ((k != 0) && (l1 >= localAppChannel.marketBeginDate) && (l1 <= localAppChannel.marketEndDate))
      {
        localImageView1.setVisibility(0);
        localImageView1.setImageResource(k);
      }
      DorraRioAccountInfo localDorraRioAccountInfo = DorraRioUtils.getAccountInfo();
      // The badge shows when badgeState is non-negative and badgeChannelId equals the decimal id;
      // for example, channel 12 matches "12".
      if ((localDorraRioAccountInfo.badgeState >= 0) && (!TextUtils.isEmpty(localDorraRioAccountInfo.badgeChannelId)) && (localDorraRioAccountInfo.badgeChannelId.compareTo("" + localAppChannel.id) == 0))
        localImageView3.setVisibility(0);
      if ((localAppChannel.vecText != null) && (localAppChannel.vecText.size() > 0))
      {
        if ((l1 >= localAppChannel.textBeginDate) && (l1 <= localAppChannel.textEndDate))
        {
          // Action 1 shows the first string on one ellipsized line. Action 2 shows all strings one
          // per line, in a view one line high, for rollText to scroll. Action 3 puts the joined
          // text in the other text view for flipText.
          if ((localAppChannel.textAction == 1) && (!TextUtils.isEmpty((CharSequence)localAppChannel.vecText.get(0))))
          {
            localTextView3.setVisibility(0);
            applyTextMode(localTextView3, true);
            localTextView3.setText((CharSequence)localAppChannel.vecText.get(0));
          }
          else if (localAppChannel.textAction == 2)
          {
            localTextView3.setVisibility(0);
            applyTextMode(localTextView3, false);
            localTextView3.setText(joinText(localAppChannel.vecText));
          }
          else if (localAppChannel.textAction == 3)
          {
            localTextView2.setText(joinText(localAppChannel.vecText));
          }
        }
        else
        {
          // Outside the text window the action is reset to 0 on the shared channel object, which
          // keeps findNextRollId from ever picking it.
          localAppChannel.textAction = 0;
        }
      }
      // The id tag lets the roll code check that this view still shows this channel.
      paramView.setTag(Integer.valueOf(localAppChannel.id));
      // The first bind of a channel id creates its cache entry and starts the image load; the
      // loading flag prevents a second load while one is pending.
      if (localObject == null)
      {
        localObject = new RecommendServiceAdapter$RecommendServiceImage();
        localObject.channelId = localAppChannel.id;
        localObject.imageUrl = localAppChannel.serviceImage;
        localObject.loading = true;
        localObject.imageView = localImageView2;
        localObject.imageView.setTag(localObject.imageUrl);
        localObject.itemView = paramView;
        this.imageCache.add(localObject);
        loadImage(localObject);
      }
      else
      {
        localObject.imageView = localImageView2;
        localObject.imageView.setTag(localObject.imageUrl);
        localObject.itemView = paramView;
        if (localObject.drawable != null)
        {
          localImageView2.setImageDrawable(localObject.drawable);
        }
        else if (!localObject.loading.booleanValue())
        {
          // A load that ended without a drawable (loading false) is retried on the next bind.
          localObject.loading = true;
          loadImage(localObject);
        }
      }
    }
    // getCount is a multiple of four here. localView2 is hidden on every fourth position and
    // localView3 is shown only on the last row. With 6 channels the count is 8 and j is 2, so
    // positions 4 to 7 show localView3, and positions 3 and 7 hide localView2.
    int i = getCount();
    if (i == 1)
    {
      localView2.setVisibility(8);
    }
    else if (i > 1)
    {
      localView2.setVisibility(0);
      localView3.setVisibility(8);
      if ((paramInt + 1) % 4 == 0)
        localView2.setVisibility(8);
      int j = i / 4;
      if (i % 4 > 0)
        j++;
      int m = -1 + j;
      if (paramInt >= m * 4)
        localView3.setVisibility(0);
    }
    // Padding cells hide the name, the image and localView4, but stay in the grid to fill the row.
    if (paramInt >= this.channels.size())
    {
      localView4.setVisibility(8);
      localTextView1.setVisibility(8);
      localImageView2.setVisibility(8);
    }
    else
    {
      localView4.setVisibility(0);
      localTextView1.setVisibility(0);
      localImageView2.setVisibility(0);
    }
    return paramView;
  }

  private RecommendServiceAdapter$RecommendServiceImage findImage(int paramInt)
  {
    // Returns the first entry with the id, or null.
    if (this.imageCache != null)
    {
      for (int i = 0; i < this.imageCache.size(); i++)
      {
        if (paramInt == this.imageCache.get(i).channelId)
          return this.imageCache.get(i);
      }
    }
    return null;
  }

  public void release()
  {
    if (this.imageCache != null)
    {
      for (int i = 0; i < this.imageCache.size(); i++)
      {
        RecommendServiceAdapter$RecommendServiceImage localRecommendServiceImage = this.imageCache.get(i);
        if ((localRecommendServiceImage != null) && (localRecommendServiceImage.drawable != null))
        {
          try
          {
            // The drawable is detached before its bitmap is recycled, so the view is not left
            // drawing a recycled bitmap.
            if (localRecommendServiceImage.imageView != null)
              localRecommendServiceImage.imageView.setImageDrawable(null);
            if ((localRecommendServiceImage.drawable instanceof BitmapDrawable))
            {
              Bitmap localBitmap = ((BitmapDrawable)localRecommendServiceImage.drawable).getBitmap();
              if ((localBitmap != null) && (!localBitmap.isRecycled()))
                localBitmap.recycle();
            }
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
          }
        }
        if (localRecommendServiceImage != null)
        {
          localRecommendServiceImage.itemView = null;
          localRecommendServiceImage.drawable = null;
          localRecommendServiceImage.imageUrl = null;
        }
      }
      this.imageCache.clear();
    }
    // Once these fields are null, findNextRollId returns -1, and getView or getCount must not be
    // called again. The static roll state survives until resetState.
    this.activity = null;
    this.executor = null;
    // Queued callbacks on both handlers, such as a delayed flip resize, are dropped so they cannot
    // run after release.
    if (this.handler != null)
      this.handler.removeCallbacksAndMessages(null);
    this.handler = null;
    if (this.delayHandler != null)
      this.delayHandler.removeCallbacksAndMessages(null);
    this.delayHandler = null;
    this.textActionParam = null;
    this.channels = null;
  }

  public void loadImage(RecommendServiceAdapter$RecommendServiceImage paramRecommendServiceImage)
  {
    String str = paramRecommendServiceImage.imageUrl;
    // An empty URL starts nothing.
    if (!TextUtils.isEmpty(str))
    {
      if ((this.executor != null) && (!this.executor.isShutdown()))
      {
        ImageLoadRunnable localImageLoadRunnable = new ImageLoadRunnable(this, paramRecommendServiceImage, str);
        this.executor.execute(localImageLoadRunnable);
      }
      else
      {
        // Without a running executor the flag is cleared, so a later getView can retry the load.
        paramRecommendServiceImage.loading = false;
        DorraRioUtils.log("executorService is null or shutdown");
      }
    }
  }

  public void setItemSize(int paramInt1, int paramInt2)
  {
    // The first call creates the shared params; later calls change that same object, so every view
    // holding it picks up the new size.
    if (this.itemLayoutParams == null)
    {
      this.itemLayoutParams = new AbsListView.LayoutParams(paramInt1, paramInt2);
      return;
    }
    this.itemLayoutParams.width = paramInt1;
    this.itemLayoutParams.height = paramInt2;
  }

  /**
   * When true: single line, ellipsized, with the height wrapping the content. When false:
   * multi-line, but the height is pinned to one line, so only the first line shows until rollText
   * moves the text.
   */
  protected void applyTextMode(TextView paramTextView, boolean paramBoolean)
  {
    if (paramTextView == null)
      return;
    if (paramBoolean)
    {
      paramTextView.setSingleLine(true);
      paramTextView.setEllipsize(TextUtils.TruncateAt.END);
      ViewGroup.LayoutParams localLayoutParams2 = paramTextView.getLayoutParams();
      localLayoutParams2.height = -2;
      paramTextView.setLayoutParams(localLayoutParams2);
      return;
    }
    paramTextView.setSingleLine(false);
    paramTextView.setEllipsize(null);
    int i = 0;
    Paint localPaint = paramTextView.getPaint();
    if (localPaint != null)
    {
      Paint.FontMetrics localFontMetrics = localPaint.getFontMetrics();
      if (localFontMetrics != null)
      {
        // One line's height from the font metrics: descent minus top (top is negative), rounded
        // up, plus 2 px. For example, top -20.5 and descent 5.2 give 26 + 2 = 28.
        float f = localFontMetrics.descent - localFontMetrics.top;
        i = (int)Math.ceil(f) + 2;
      }
    }
    // Fallback when there is no paint or no metrics: the view's line height plus 2 dp.
    if (i <= 0)
      i = paramTextView.getLineHeight() + Utils.dpToPx(paramTextView.getContext(), 2.0F);
    ViewGroup.LayoutParams localLayoutParams1 = paramTextView.getLayoutParams();
    localLayoutParams1.height = i;
    paramTextView.setLayoutParams(localLayoutParams1);
  }

  /**
   * Joins with newlines and no trailing one, so ["a","b"] gives "a\nb"; a null or empty list gives
   * an empty string.
   */
  protected String joinText(ArrayList<String> paramArrayList)
  {
    String str = "";
    if ((paramArrayList != null) && (paramArrayList.size() > 0))
    {
      for (int i = 0; i < paramArrayList.size(); i++)
      {
        str = str + (String)paramArrayList.get(i);
        if (i + 1 < paramArrayList.size())
          str = str + "\n";
      }
    }
    return str;
  }

  public void resumeRolling()
  {
    // Pending delayed work is dropped before the restart, so a queued resize from an earlier flip
    // cannot run alongside the new chain.
    this.paused = false;
    if (this.autoRollEnabled)
    {
      if (this.delayHandler != null)
        this.delayHandler.removeCallbacksAndMessages(null);
      rollNextText();
    }
  }

  public void pauseRolling()
  {
    // This only stops new animations from starting; one that is already running is not cancelled
    // here.
    this.paused = true;
  }

  public void rollNextText()
  {
    // Does nothing when findNextRollId returns -1, when the channel's action is no longer 2 or 3,
    // or when its cached view has been rebound to another channel.
    int i = findNextRollId();
    if (i != -1)
    {
      // The last channel carrying that id wins
      AppChannel localAppChannel1 = null;
      for (int j = 0; j < this.channels.size(); j++)
      {
        AppChannel localAppChannel2 = (AppChannel)this.channels.get(j);
        if ((localAppChannel2 != null) && (localAppChannel2.id == i))
          localAppChannel1 = localAppChannel2;
      }
      if ((localAppChannel1 != null) && ((localAppChannel1.textAction == 2) || (localAppChannel1.textAction == 3)))
      {
        RecommendServiceAdapter$RecommendServiceImage localRecommendServiceImage = findImage(i);
        if ((localRecommendServiceImage != null) && (localRecommendServiceImage.itemView != null))
        {
          Integer localInteger = (Integer)localRecommendServiceImage.itemView.getTag();
          if ((localInteger != null) && (localInteger.intValue() == i))
          {
            // The step is playCount * 2, always even, so each new round starts with the forward
            // half; for example, a count of 1 gives step 2.
            if (localAppChannel1.textAction == 2)
            {
              int k = playCounts.get(localAppChannel1.id, 0);
              rollText(localAppChannel1, localRecommendServiceImage, k * 2);
            }
            else if (localAppChannel1.textAction == 3)
            {
              int m = playCounts.get(localAppChannel1.id, 0);
              flipText(localAppChannel1, localRecommendServiceImage, m * 2);
            }
          }
        }
      }
    }
  }

  public void rollText(AppChannel paramAppChannel, RecommendServiceAdapter$RecommendServiceImage paramRecommendServiceImage, int paramInt)
  {
    // Rounds are stored as 1 + step / 2, so steps 2 and 3 both store 2, and the backward half does
    // not add a round.
    playCounts.put(paramAppChannel.id, 1 + paramInt / 2);
    TextView localTextView = (TextView)paramRecommendServiceImage.itemView.findViewById(2131299918);
    int i = localTextView.getLineCount();
    // Text that fits on one line has nothing to scroll: its count jumps to rollPlayNum so it is
    // not picked again, and the next channel is tried.
    if (i <= 1)
    {
      playCounts.put(paramAppChannel.id, this.textActionParam.rollPlayNum);
      rollNextText();
    }
    else
    {
      Rect localRect = new Rect();
      localTextView.getLineBounds(i - 1, localRect);
      RollTextResizer localRollTextResizer = new RollTextResizer(this, localTextView);
      // The resize endpoints are 0 and the top of the last line, swapped between even and odd
      // steps; even steps decelerate and odd steps accelerate.
      int j = paramInt % 2 == 0 ? 0 : localRect.top;
      int k = paramInt % 2 == 0 ? localRect.top : 0;
      if (paramInt % 2 == 0)
        this.autoRollEnabled = false;
      BaseInterpolator localInterpolator = paramInt % 2 == 0 ? new DecelerateInterpolator() : new AccelerateInterpolator();
      ResizeAnimation localResizeAnimation = new ResizeAnimation(localRollTextResizer, 0.0F, j, 0.0F, k);
      localResizeAnimation.setInterpolator(localInterpolator);
      localResizeAnimation.setDuration(this.textActionParam.rollRunTime);
      // The listener is given the step so it can continue the animation from here.
      localResizeAnimation.setAnimationListener(new RollAnimationListener(this, paramInt, paramAppChannel, paramRecommendServiceImage));
      localTextView.startAnimation(localResizeAnimation);
    }
  }

  public void flipText(AppChannel paramAppChannel, RecommendServiceAdapter$RecommendServiceImage paramRecommendServiceImage, int paramInt)
  {
    // Rounds are counted the same way as in rollText.
    playCounts.put(paramAppChannel.id, 1 + paramInt / 2);
    boolean bool;
    if (paramInt % 2 == 0)
      bool = true;
    else
      bool = false;
    View localView1 = paramRecommendServiceImage.itemView.findViewById(2131299911);
    View localView2 = paramRecommendServiceImage.itemView.findViewById(2131299919);
    View localView3 = paramRecommendServiceImage.itemView.findViewById(2131299921);
    FlipViewResizer localFlipViewResizer = new FlipViewResizer(this, localView3);
    // The resize runs for half the flip time between 50 and 0, with the two values swapped by step
    // parity.
    ResizeAnimation localResizeAnimation = new ResizeAnimation(localFlipViewResizer, 0.0F, paramInt % 2 == 0 ? 50 : 0, 0.0F, paramInt % 2 == 0 ? 0 : 50);
    localResizeAnimation.setDuration(this.textActionParam.reversalRunTime / 2);
    // Even steps turn +180 degrees and odd steps -180, about the view's centre (half the width and
    // height, by shift).
    MyRotateAnimation localMyRotateAnimation = new MyRotateAnimation(0.0F, bool ? 180.0F : -180.0F, localView1.getWidth() >> 1, localView1.getHeight() >> 1);
    FlipRotateCallback localFlipRotateCallback = new FlipRotateCallback(this, bool, localMyRotateAnimation, localView2);
    localMyRotateAnimation.setAnimationListener(new FlipAnimationListener(this, bool, paramInt, paramAppChannel, paramRecommendServiceImage));
    localMyRotateAnimation.setRotateCallback(localFlipRotateCallback);
    localMyRotateAnimation.setDuration(this.textActionParam.reversalRunTime);
    localMyRotateAnimation.setFillAfter(true);
    localView1.startAnimation(localMyRotateAnimation);
    // Backward flips start the resize together with the rotation. Forward flips delay it by half
    // the flip time through delayHandler, which release and resumeRolling clear.
    if (!bool)
      localView3.startAnimation(localResizeAnimation);
    else
      this.delayHandler.postDelayed(new DelayedAnimationRunnable(this, localView3, localResizeAnimation), this.textActionParam.reversalRunTime / 2);
  }

  protected int findNextRollId()
  {
    // Returns -1 after release, while paused, or when there are no text parameters.
    if (this.activity == null)
      return -1;
    if (this.textActionParam == null)
      return -1;
    if (this.paused)
      return -1;
    if ((this.channels == null) || (this.imageCache == null))
      return -1;
    // ids still waiting for a flip
    ArrayList<Integer> localArrayList1 = new ArrayList();
    // ids still waiting for a roll
    ArrayList<Integer> localArrayList2 = new ArrayList();
    AppChannel localAppChannel1 = null;
    for (int j = 0; j < this.channels.size(); j++)
    {
      AppChannel localAppChannel2 = (AppChannel)this.channels.get(j);
      if (localAppChannel2 != null)
      {
        if ((currentRollId != -1) && (currentRollId == localAppChannel2.id))
          localAppChannel1 = localAppChannel2;
        // A channel qualifies only while its cached view still carries its id and its count is
        // below rollPlayNum (action 2) or reversalPlayNum (action 3).
        if ((localAppChannel2.textAction == 2) || (localAppChannel2.textAction == 3))
        {
          RecommendServiceAdapter$RecommendServiceImage localRecommendServiceImage = findImage(localAppChannel2.id);
          if ((localRecommendServiceImage != null) && (localRecommendServiceImage.itemView != null))
          {
            Integer localInteger = (Integer)localRecommendServiceImage.itemView.getTag();
            if ((localInteger != null) && (localInteger.intValue() == localAppChannel2.id))
            {
              int k = playCounts.get(localAppChannel2.id, 0);
              if (localAppChannel2.textAction == 2)
              {
                if (k < this.textActionParam.rollPlayNum)
                  localArrayList2.add(Integer.valueOf(localAppChannel2.id));
              }
              else if ((localAppChannel2.textAction == 3) && (k < this.textActionParam.reversalPlayNum))
              {
                localArrayList1.add(Integer.valueOf(localAppChannel2.id));
              }
            }
          }
        }
      }
    }
    // With no current channel, flips come before rolls. After a flip comes the next flip in list
    // order, then the first roll; after a roll comes only the next roll. For example, with flips
    // [3, 7] and rolls [5], current 3 gives 7, 7 gives 5 and 5 gives -1. A current channel that is
    // no longer eligible also gives -1.
    if (localAppChannel1 == null)
    {
      if (localArrayList1.size() > 0)
        return ((Integer)localArrayList1.get(0)).intValue();
      if (localArrayList2.size() > 0)
        return ((Integer)localArrayList2.get(0)).intValue();
    }
    else if (localAppChannel1.textAction == 3)
    {
      for (int m = 0; m < localArrayList1.size(); m++)
      {
        if (localAppChannel1.id == ((Integer)localArrayList1.get(m)).intValue())
          return m + 1 < localArrayList1.size() ? ((Integer)localArrayList1.get(m + 1)).intValue()
              : localArrayList2.size() > 0 ? ((Integer)localArrayList2.get(0)).intValue() : -1;
      }
    }
    else if (localAppChannel1.textAction == 2)
    {
      for (int n = 0; n < localArrayList2.size(); n++)
      {
        if (localAppChannel1.id == ((Integer)localArrayList2.get(n)).intValue())
          return n + 1 < localArrayList2.size() ? ((Integer)localArrayList2.get(n + 1)).intValue() : -1;
      }
    }
    return -1;
  }

  /**
   * Clears the static state shared by every adapter, so each channel can play its full count again
   * and the order starts over.
   */
  public static void resetState()
  {
    currentRollId = -1;
    playCounts.clear();
  }
}
