/*
 * Downloads the images of a pull-down drop animation through a banner data source, stores each
 * result path by kind and position, and hands the full set to the drop animation view once every
 * slot is filled. update decides between a first load, a reload that cancels the old tasks, or
 * nothing; each finished task enters onTaskComplete, which retries prepareAnimation until
 * loadState reaches 2 and the scroll view is bound to this controller. Scroll and pull callbacks
 * then fade the banner or the upper and lower views, fire the drop animation near a target offset,
 * and try the full-window popup through the pull gate when a pull ends. A main-looper handler
 * chains messages into a guide bounce followed by a breath animation.
 */
package com.dorrario.index;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.dorrario.activity.BaseActivity;
import com.dorrario.banner.BannerDataSource;
import com.dorrario.banner.BannerManager;
import com.dorrario.banner.BannerTask;
import com.dorrario.banner.FrameCallback;
import com.dorrario.model.index.data.IndexData;
import com.dorrario.popup.PullGate;
import com.dorrario.utils.CardViewUtils;
import com.dorrario.view.BannerView;
import com.dorrario.view.DorraRioBounceScrollView;
import com.dorrario.view.DorraRioDropAnimationView;
import com.tencent.util.VersionUtils;

import cooperation.qwallet.plugin.QWalletHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.PositionHolder;

/**
 * Registers itself as the callback of each download task in addTasks and of its handler in the
 * constructor, and passes itself to loadFrames and bind in prepareAnimation.
 */
public class IndexDropController extends FrameCallback implements Handler.Callback, DorraRioBounceScrollView.OnWalletScrollChangeListener, DorraRioDropAnimationView.OnAnimationEndListener
{
  /**
   * Prefix only: saveFlag appends the item's metaData id and the account, so the stored flag is
   * kept per item and per account.
   */
  private static final String SP_KEY_NEED_BREATH_ANIMATION = "is_need_breath_animation";
  private static final String SP_NAME_DROP_ANIMATION = "DorraRioDropAnimation";
  public BannerManager bannerManager;
  private Animation breathAnimation;
  public boolean isGuideRunning;
  public boolean isBreathRunning;
  public boolean needClearBreathFlag;
  public DorraRioBounceScrollView.OnWalletScrollChangeListener scrollChangeListener;
  public int dropMode;
  /**
   * Half of this is the drop offset when banners exist; zero or negative falls back to 300.
   */
  public int bannerHeight;
  /**
   * Set when the pull gate agrees to show; notifyFullWindowShown broadcasts only while it is set,
   * and only clearFullWindowShown resets it.
   */
  public boolean fullWindowShown;
  private IndexData indexData;
  /**
   * Each path array is indexed like its URL list; a slot stays null until its task completes.
   */
  private String[] dropFramePaths;
  private String[] loopFramePaths;
  private String[] endFramePaths;
  private String[] mainImagePath;
  private long lastReportTime;
  /**
   * Set by onPullEnd when no banner exists and consumed in onScrolled once the offset returns to
   * 0.
   */
  private boolean pendingFullWindow;
  private DorraRioDropAnimationView dropAnimationView;
  private DorraRioBounceScrollView bounceScrollView;
  private View breathView;
  private BannerDataSource bannerDataSource;
  private PullGate pullGate;
  private BannerView bannerView;
  private View upperView;
  private View lowerView;
  // 0: nothing loaded, 1: resources requested, 2: animation ready
  private int loadState;
  /**
   * Kept so a reload can mark every outstanding task as cancelled.
   */
  private List<BannerTask> tasks;
  SharedPreferences preferences;
  private Handler handler;
  
  public IndexDropController(DorraRioDropAnimationView paramDorraRioDropAnimationView, DorraRioBounceScrollView paramDorraRioBounceScrollView, View paramView, BannerDataSource paramBannerDataSource, PullGate paramPullGate, BannerView paramBannerView, View paramView1, View paramView2, SharedPreferences paramSharedPreferences)
  {
    this.dropAnimationView = paramDorraRioDropAnimationView;
    this.bounceScrollView = paramDorraRioBounceScrollView;
    this.breathView = paramView;
    this.bannerDataSource = paramBannerDataSource;
    this.pullGate = paramPullGate;
    this.bannerView = paramBannerView;
    this.upperView = paramView1;
    this.lowerView = paramView2;
    this.loadState = 0;
    this.tasks = new ArrayList<BannerTask>();
    this.preferences = paramSharedPreferences;
    // Bound to the main looper, so the guide and breath steps run on the UI thread whichever
    // thread built the controller.
    this.handler = new Handler(Looper.getMainLooper(), this);
  }
  
  /**
   * Data is ignored unless the main image URL and all three frame lists are non-null and the lists
   * are non-empty; the first valid data loads, later data reloads only if isChanged finds a
   * difference.
   */
  public void update(IndexData paramIndexData)
  {
    if ((paramIndexData != null) && (paramIndexData.mainImageUrl != null) && (paramIndexData.dropFrameUrls != null) && (paramIndexData.loopFrameUrls != null) && (paramIndexData.dropFrameUrls.size() != 0) && (paramIndexData.loopFrameUrls.size() != 0) && (paramIndexData.endFrameUrls != null) && (paramIndexData.endFrameUrls.size() != 0))
    {
      if (this.loadState == 0) {
        load(paramIndexData);
      } else if (isChanged(paramIndexData)) {
        reload(paramIndexData);
      }
    }
  }
  
  /**
   * Cancelled flags are set before reset empties the list, because afterwards the old tasks can no
   * longer be reached.
   */
  private void reload(IndexData paramIndexData)
  {
    if (this.tasks != null)
    {
      Iterator<BannerTask> iterator = this.tasks.iterator();
      while (iterator.hasNext()) {
        iterator.next().cancelled = true;
      }
    }
    reset();
    load(paramIndexData);
  }
  
  /**
   * Does nothing unless loadState is 0, so a second call without reset starts no duplicate
   * downloads.
   */
  private void load(IndexData paramIndexData)
  {
    this.indexData = paramIndexData;
    // Path arrays are created only while still null; reset drops them, so each load fills new ones.
    if (this.loadState == 0)
    {
      if (this.dropFramePaths == null) {
        this.dropFramePaths = new String[paramIndexData.dropFrameUrls.size()];
      }
      if (this.loopFramePaths == null) {
        this.loopFramePaths = new String[paramIndexData.loopFrameUrls.size()];
      }
      if (this.endFramePaths == null) {
        this.endFramePaths = new String[paramIndexData.endFrameUrls.size()];
      }
      if (this.mainImagePath == null) {
        this.mainImagePath = new String[1];
      }
      // Kind codes 1 to 4 (main, drop, loop, end) must match the cases in onTaskComplete.
      addTasks(1, Arrays.asList(new String[] { paramIndexData.mainImageUrl }));
      addTasks(2, paramIndexData.dropFrameUrls);
      addTasks(3, paramIndexData.loopFrameUrls);
      addTasks(4, paramIndexData.endFrameUrls);
      this.loadState = 1;
    }
  }
  
  /**
   * List.equals compares elements in order, so the same URLs in a new order count as a change; the
   * intervals are compared because loadFrames consumes them.
   */
  private boolean isChanged(IndexData paramIndexData)
  {
    return (!paramIndexData.mainImageUrl.equals(this.indexData.mainImageUrl)) || (!paramIndexData.endFrameUrls.equals(this.indexData.endFrameUrls)) || (!paramIndexData.dropFrameUrls.equals(this.indexData.dropFrameUrls)) || (!paramIndexData.loopFrameUrls.equals(this.indexData.loopFrameUrls)) || (paramIndexData.dropFrameInterval != this.indexData.dropFrameInterval) || (paramIndexData.endFrameInterval != this.indexData.endFrameInterval);
  }
  
  /**
   * Also clears both views, so after a reset the animation must be prepared again from newly
   * downloaded paths.
   */
  public void reset()
  {
    if (this.bounceScrollView != null) {
      this.bounceScrollView.clear();
    }
    if (this.dropAnimationView != null) {
      this.dropAnimationView.clear();
    }
    if (this.tasks != null) {
      this.tasks.clear();
    }
    // The paths of the old frames go too, so the next load sizes them to its own lists.
    this.dropFramePaths = null;
    this.loopFramePaths = null;
    this.endFramePaths = null;
    this.mainImagePath = null;
    this.loadState = 0;
  }
  
  public void notifyFullWindowShown(BaseActivity paramBaseActivity)
  {
    if ((this.pullGate != null) && (paramBaseActivity != null) && (this.fullWindowShown))
    {
      Intent intent = new Intent();
      intent.setAction("cn.example.action.broadcast");
      paramBaseActivity.sendBroadcast(intent);
    }
  }
  
  /**
   * Each task carries a PositionHolder with the kind and list index, which is how onTaskComplete
   * finds the slot to fill.
   */
  private void addTasks(int paramInt, List paramList)
  {
    for (int i = 0; i < paramList.size(); i++)
    {
      BannerTask localBannerTask = new BannerTask();
      localBannerTask.url = ((String)paramList.get(i));
      localBannerTask.callback = this;
      localBannerTask.tag = new PositionHolder(this, paramInt, i);
      localBannerTask.useCache = true;
      this.bannerDataSource.addTask(localBannerTask);
      this.tasks.add(localBannerTask);
    }
  }
  
  /**
   * Returns true at once after a successful preparation; otherwise it succeeds only when every
   * slot of all four arrays holds a non-empty path and loadFrames accepts them.
   */
  public boolean prepareAnimation()
  {
    boolean result;
    if (this.loadState == 2) {
      result = true;
    } else if (this.indexData == null) {
      result = false;
    } else if (this.mainImagePath == null) {
      result = false;
    } else if (this.dropFramePaths == null) {
      result = false;
    } else if (!allLoaded(this.dropFramePaths)) {
      result = false;
    } else if (!allLoaded(this.loopFramePaths)) {
      result = false;
    } else if (!allLoaded(this.endFramePaths)) {
      result = false;
    } else {
      // Example: with banners and bannerHeight 400 the offset is 200, with banners and height 0 it
      // is 300, and without banners it is -1.
      int offset = hasBanner() ? (this.bannerHeight > 0 ? this.bannerHeight / 2 : 300) : -1;
      if (!this.dropAnimationView.loadFrames(this.dropFramePaths, this.loopFramePaths, (int)this.indexData.dropFrameInterval, this.mainImagePath[0], offset, this.endFramePaths, (int)this.indexData.endFrameInterval, this, this.dropMode))
      {
        // loadState stays 1 here, so the next task completion tries again.
        result = false;
      }
      else
      {
        this.bounceScrollView.bind(this.dropAnimationView.animationContent, this);
        // State 2 turns later calls, including further onTaskComplete calls, into an immediate
        // true.
        this.loadState = 2;
        result = true;
      }
    }
    return result;
  }
  
  private boolean hasBanner()
  {
    return (this.bannerManager != null) && (this.bannerManager.getBannerCount() > 0);
  }
  
  /**
   * A null or empty entry counts as not downloaded; an empty array passes.
   */
  private boolean allLoaded(String[] paramArrayOfString)
  {
    for (String str : paramArrayOfString)
    {
      if (TextUtils.isEmpty(str)) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public void onScrolled(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // The second argument is the current vertical offset, negative while the list is pulled down;
    // the fourth is compared with it below as the previous offset.
    this.dropAnimationView.setCurrentDropDistanceAndInvalidate(paramInt2);
    if ((paramInt2 <= 0) && (this.bounceScrollView.headerHeight != 0))
    {
      // fades the views out as the list is pulled down
      float f1 = (this.bounceScrollView.headerHeight * 0.5F + paramInt2 + 1.0F) * 1.0F / (this.bounceScrollView.headerHeight * 0.5F);
      if (hasBanner())
      {
        if (this.bannerView != null)
        {
          // Without this version check, visibility is toggled instead: with headerHeight 200 the
          // view stays visible only while the offset is -2 or more.
          if (VersionUtils.isHoneycomb()) {
            this.bannerView.setAlpha(f1);
          } else if (f1 >= 0.99F) {
            this.bannerView.setVisibility(0);
          } else {
            this.bannerView.setVisibility(8);
          }
        }
      }
      else if (this.upperView != null)
      {
        if (VersionUtils.isHoneycomb()) {
          this.upperView.setAlpha(f1);
        } else if (f1 >= 0.99F) {
          this.upperView.setVisibility(0);
        } else {
          this.upperView.setVisibility(8);
        }
        if (this.lowerView != null)
        {
          if (VersionUtils.isHoneycomb()) {
            this.lowerView.setAlpha(f1);
          } else if (f1 >= 0.99F) {
            this.lowerView.setVisibility(0);
          } else {
            this.lowerView.setVisibility(8);
          }
        }
      }
    }
    // Back at the top the pull is over; a full window deferred by onPullEnd is tried now and
    // banner autoplay resumes.
    if (paramInt2 == 0)
    {
      this.bounceScrollView.isPulling = false;
      if (this.pendingFullWindow)
      {
        if ((CardViewUtils.isEnabled(this.indexData.popupConfig)) && (this.pullGate.tryShow(this.indexData.metaData.id, this.indexData.popupTimes, this.indexData.popupPeriods, this.indexData.metaData.type, this.preferences, QWalletHelper.FULL_WND_TYPE_PULL))) {
          this.fullWindowShown = true;
        }
        this.pendingFullWindow = false;
        if (this.bannerManager != null) {
          this.bannerManager.setAutoPlay(true);
        }
      }
    }
    // Fires once per pull inside a ten-pixel window just above targetOffset: offsets -10 to -1
    // with banners, or -210 to -201 for headerHeight 200 without them.
    if ((paramInt2 <= this.bounceScrollView.refreshHeader.targetOffset - 1) && (paramInt2 >= this.bounceScrollView.refreshHeader.targetOffset - 10) && (this.bounceScrollView.needTriggerDrop))
    {
      this.dropAnimationView.playDropAnimation();
      this.bounceScrollView.needTriggerDrop = false;
    }
    // Any pull stops the breath animation and stores false under the breath key for this item and
    // account.
    if ((paramInt2 < 0) && (this.isBreathRunning))
    {
      stopBreathAnimation();
      saveFlag(this.bounceScrollView.getContext(), this.indexData, SP_KEY_NEED_BREATH_ANIMATION, false);
    }
    // A decrease of the offset since the previous callback, that is any further pull, clears the
    // stored flag once.
    if ((paramInt2 - paramInt4 < 0) && (this.needClearBreathFlag))
    {
      this.needClearBreathFlag = false;
      saveFlag(this.bounceScrollView.getContext(), this.indexData, SP_KEY_NEED_BREATH_ANIMATION, false);
    }
    // Forwarded only after this controller has handled the offset.
    if (this.scrollChangeListener != null) {
      this.scrollChangeListener.onScrolled(paramInt1, paramInt2, paramInt3, paramInt4);
    }
  }
  
  @Override
  public void onPullStart()
  {
    // With banners the drop target is offset 0 and the banner and side views hide during the pull;
    // without them the target is a full header height down.
    if (hasBanner())
    {
      this.dropAnimationView.bannerMode = true;
      this.dropAnimationView.bannerPulling = true;
      this.bounceScrollView.refreshHeader.targetOffset = 0;
      if (this.bannerView != null) {
        this.bannerView.setVisibility(8);
      }
      if (this.upperView != null) {
        this.upperView.setVisibility(8);
      }
      if (this.lowerView != null) {
        this.lowerView.setVisibility(8);
      }
    }
    else
    {
      this.bounceScrollView.refreshHeader.targetOffset = (-this.bounceScrollView.headerHeight);
    }
    this.bounceScrollView.needTriggerDrop = true;
    this.bounceScrollView.isPulling = true;
    // Autoplay stays off until the pull ends with banners or the list returns to the top.
    if (this.bannerManager != null) {
      this.bannerManager.setAutoPlay(false);
    }
  }
  
  @Override
  public void onPullEnd()
  {
    this.bounceScrollView.refreshHeader.targetOffset = 0;
    // With banners the views return and the full window is tried at once; without them it waits
    // until onScrolled sees offset 0.
    if (hasBanner())
    {
      this.dropAnimationView.bannerMode = false;
      this.dropAnimationView.bannerPulling = false;
      if (this.bannerView != null) {
        this.bannerView.setVisibility(0);
      }
      if (this.upperView != null) {
        this.upperView.setVisibility(0);
      }
      if (this.lowerView != null) {
        this.lowerView.setVisibility(0);
      }
      if ((CardViewUtils.isEnabled(this.indexData.popupConfig)) && (this.pullGate.tryShow(this.indexData.metaData.id, this.indexData.popupTimes, this.indexData.popupPeriods, this.indexData.metaData.type, this.preferences, QWalletHelper.FULL_WND_TYPE_PULL))) {
        this.fullWindowShown = true;
      }
      this.pendingFullWindow = false;
      if (this.bannerManager != null) {
        this.bannerManager.setAutoPlay(true);
      }
    }
    else
    {
      // the full window is shown once the list is back at the top
      this.pendingFullWindow = true;
      this.bounceScrollView.scrollBackToTop();
    }
    this.dropAnimationView.stopAnimation();
    this.dropAnimationView.resetPosition();
    long currentTimeMillis = System.currentTimeMillis();
    // Reports at most once per 3000 ms: pulls ending at 0, 2000 and 3500 ms report at 0 and 3500
    // only.
    if (currentTimeMillis - this.lastReportTime >= 3000L)
    {
      this.lastReportTime = currentTimeMillis;
      CardViewUtils.report("", "index.layila", "wallet", 0, 0, "", "", "", "");
    }
  }
  
  @Override
  public void onTaskComplete(BannerTask paramBannerTask)
  {
    // The tag holds kind and index from addTasks; an unknown kind fills nothing but preparation is
    // still attempted.
    PositionHolder localPositionHolder = (PositionHolder)paramBannerTask.tag;
    switch (localPositionHolder.type)
    {
    case 1: 
      this.mainImagePath[0] = paramBannerTask.resultPath;
      break;
    case 2: 
      this.dropFramePaths[localPositionHolder.index] = paramBannerTask.resultPath;
      break;
    case 3: 
      this.loopFramePaths[localPositionHolder.index] = paramBannerTask.resultPath;
      break;
    case 4: 
      this.endFramePaths[localPositionHolder.index] = paramBannerTask.resultPath;
      break;
    default: 
      break;
    }
    prepareAnimation();
  }
  
  public void clearFullWindowShown()
  {
    this.fullWindowShown = false;
  }
  
  /**
   * Removes only steps 1 to 4; a queued step 5 is removed by stopBreathAnimation, which
   * stopAllAnimations also calls.
   */
  public void stopGuideAnimation()
  {
    this.handler.removeMessages(1);
    this.handler.removeMessages(2);
    this.handler.removeMessages(3);
    this.handler.removeMessages(4);
    this.isGuideRunning = false;
  }
  
  public void stopBreathAnimation()
  {
    this.handler.removeMessages(5);
    this.breathView.clearAnimation();
    this.breathView.setVisibility(8);
    this.breathAnimation = null;
    this.isBreathRunning = false;
  }
  
  public void stopAllAnimations()
  {
    stopGuideAnimation();
    stopBreathAnimation();
  }
  
  /**
   * Each step schedules the next after its own duration, so the breath starts 2400 ms after
   * message 1; any non-null message is reported as handled.
   */
  public boolean handleMessage(Message paramMessage)
  {
    if (paramMessage == null) {
      return false;
    }
    // messages 1 to 4 bounce the list as a guide, 5 starts the breath animation
    switch (paramMessage.what)
    {
    case 1: 
      this.breathView.clearAnimation();
      this.breathView.setVisibility(8);
      this.isGuideRunning = true;
      this.bounceScrollView.animateScroll(0, -100, 1000);
      this.handler.sendEmptyMessageDelayed(2, 1000L);
      break;
    case 2: 
      // Each start equals the previous start plus the previous second argument: 0, -100, -60, -80,
      // ending at 0.
      this.bounceScrollView.animateScroll(-100, 40, 400);
      this.handler.sendEmptyMessageDelayed(3, 400L);
      break;
    case 3: 
      this.bounceScrollView.animateScroll(-60, -20, 200);
      this.handler.sendEmptyMessageDelayed(4, 200L);
      break;
    case 4: 
      this.bounceScrollView.animateScroll(-80, 80, 800);
      this.handler.sendEmptyMessageDelayed(5, 800L);
      break;
    case 5: 
      this.breathView.setVisibility(0);
      this.breathView.startAnimation(this.breathAnimation);
      this.isGuideRunning = false;
      this.isBreathRunning = true;
      break;
    default: 
      break;
    }
    return true;
  }
  
  private void saveFlag(Context paramContext, IndexData paramIndexData, String paramString, boolean paramBoolean)
  {
    if ((paramIndexData != null) && (paramIndexData.metaData != null)) {
      // Mode 0 is Context.MODE_PRIVATE; commit writes synchronously, and nothing is saved when the
      // data or its metaData is null.
      paramContext.getSharedPreferences(SP_NAME_DROP_ANIMATION, 0).edit().putBoolean(paramString + paramIndexData.metaData.id + CardViewUtils.getApp().getAccount(), paramBoolean).commit();
    }
  }
}
