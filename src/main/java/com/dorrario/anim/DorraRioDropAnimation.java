/*
 * Drives a pull-down drop animation in four steps. setAnimation checks a PullAnimation and
 * startDownload queues its background, left, right and ending images through ImageDownloadManager,
 * each tagged with a group and slot. onItemLoaded stores each local path and calls tryStart, which
 * hands the frames to the drop view and scroll view once the left, right and ending paths are all
 * filled and the full-window manager is enabled. The scroll and animation-end callbacks then keep
 * the view in step with the drag and schedule a debounced refresh, which runs the next time the
 * drop distance returns to zero.
 */
package com.dorrario.anim;

import android.text.TextUtils;

import com.dorrario.data.ImageDownloadManager;
import com.dorrario.dialog.FullWndManager;
import com.dorrario.protocol.Wallet.Public.PullAnimation;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.DorraRioBounceScrollView;
import com.dorrario.view.DorraRioDropAnimationView;
import com.dorrario.view.DorraRioDropAnimationView$OnAnimationEndListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DropImageTag;

public class DorraRioDropAnimation extends ImageDownloadManager.ImageDownloadListener
  implements DorraRioBounceScrollView.OnWalletScrollChangeListener, DorraRioDropAnimationView$OnAnimationEndListener
{
  /**
   * Minimum gap in milliseconds between two accepted ending triggers, checked against
   * lastTriggerTime.
   */
  public static final int DEBOUNCE_MS = 3000;
  /**
   * Values of state; the methods below assign and compare the matching literal numbers rather than
   * these names.
   */
  public static final int STATE_IDLE = 0;
  public static final int STATE_LOADING = 1;
  public static final int STATE_PREPARED = 2;
  /**
   * One-element array so the background fills slot 0 of group 1 like any other group.
   */
  private String[] bgPicPath;
  private DorraRioDropAnimationView dropView;
  private FullWndManager fullWndManager;
  private ImageDownloadManager imageDownloadManager;
  /**
   * Items queued for the current animation, kept so restartWithAnimation can flag them completed
   * before a new set starts.
   */
  private List imageDownloadItems;
  /**
   * Starts at 0, so the first ending trigger always passes the debounce check.
   */
  private long lastTriggerTime;
  private String[] leftPicPaths;
  private PullAnimation pullAnimation;
  /**
   * Set when an ending trigger is accepted and cleared once the scroll returns to zero and
   * verifyAndShow has run.
   */
  private boolean refreshPending;
  private String[] rightPicPaths;
  private DorraRioBounceScrollView scrollView;
  private int state;
  private String[] endingPicPaths;
  
  public DorraRioDropAnimation(DorraRioDropAnimationView dropView, DorraRioBounceScrollView scrollView, ImageDownloadManager downloadManager, FullWndManager fullWndManager)
  {
    this.dropView = dropView;
    this.scrollView = scrollView;
    this.imageDownloadManager = downloadManager;
    this.fullWndManager = fullWndManager;
    this.state = 0;
    imageDownloadItems = new ArrayList();
  }
  
  /**
   * Returns false at the first null or empty entry and true otherwise, including for an empty
   * array; e.g. {"a", null} gives false because the second image has not arrived.
   */
  private boolean allLoaded(String[] paths) {
	  boolean res = false;
	  for (String str : paths) {
		  if (TextUtils.isEmpty(str)) {     
			  return res;
		  }
	  }
	  res = true;
	  return res;
  }
  
  /**
   * The tag records group and position so onItemLoaded can write each result into the matching
   * array slot; forceReload makes enqueue attach the item to an already pending download of the
   * same URL even when the listener is the same.
   */
  private void downloadGroup(int index, List paths)
  {
    for (int i = 0; i < paths.size(); i++)
    {
      ImageDownloadManager.ImageDownloadItem item = new ImageDownloadManager.ImageDownloadItem();
      item.url = ((String)paths.get(i));
      item.listener = this;
      item.tag = new DropImageTag(this, index, i);
      item.forceReload = true;
      imageDownloadManager.download(item);
      imageDownloadItems.add(item);
    }
  }
  
  /**
   * Reads this.pullAnimation, which is always set here because setAnimation only calls this when
   * state is not 0, and a non-zero state is only reached through startDownload.
   */
  private boolean isAnimationChanged(PullAnimation pullAnimation)
  {
    return (!pullAnimation.bgPic.equals(this.pullAnimation.bgPic)) || 
    		(!pullAnimation.endingPics.equals(this.pullAnimation.endingPics)) || 
    		(!pullAnimation.leftPics.equals(this.pullAnimation.leftPics)) || 
    		(!pullAnimation.rightPics.equals(this.pullAnimation.rightPics)) || 
    		(pullAnimation.lrDuration != this.pullAnimation.lrDuration) || 
    		(pullAnimation.endingDuration != this.pullAnimation.endingDuration);
  }
  
  /**
   * Order matters: reset sets state back to 0, and only then does startDownload queue anything.
   */
  private void restartWithAnimation(PullAnimation pullAnimation)
  {
    // The old items are flagged before reset clears the list, since after that this class can no
    // longer reach them.
    if (imageDownloadItems != null) {
      for (Object item : imageDownloadItems) {
        ((ImageDownloadManager.ImageDownloadItem) item).completed = true;
      }
    }
    reset();
    startDownload(pullAnimation);
  }
  
  private void startDownload(PullAnimation pullAnimation) {
    // Stored even when the state check below skips the download, so later comparisons use the
    // newest animation.
    this.pullAnimation = pullAnimation;
    if (state == 0)
    {
      // Each array is sized to its list so tag.index stays in range; unfilled slots stay null,
      // which allLoaded treats as not loaded.
      this.leftPicPaths = new String[pullAnimation.leftPics.size()];
      this.rightPicPaths = new String[pullAnimation.rightPics.size()];
      this.endingPicPaths = new String[pullAnimation.endingPics.size()];
      this.bgPicPath = new String[1];
      downloadGroup(1, Arrays.asList(new String[] { pullAnimation.bgPic }));
      downloadGroup(2, pullAnimation.leftPics);
      downloadGroup(3, pullAnimation.rightPics);
      downloadGroup(4, pullAnimation.endingPics);
      // Loading state: later calls with the same animation neither queue again nor restart.
      this.state = 1;
    }
  }
  
  @Override
  public void onItemLoaded(ImageDownloadManager.ImageDownloadItem item)
  {
    // Groups 1 to 4 match the downloadGroup calls; any other group stores nothing but still
    // triggers the tryStart check.
    DropImageTag tag = (DropImageTag)item.tag;
    switch (tag.group)
    {
    default: 
      break;
    case 1: 
      this.bgPicPath[0] = item.localPath;
      break;
    case 2: 
      this.leftPicPaths[tag.index] = item.localPath; break;
    case 3:
      this.rightPicPaths[tag.index] = item.localPath; break;
    case 4:
      this.endingPicPaths[tag.index] = item.localPath;
    }
    // Each arriving image retries the start, so the call after the last missing slot is filled is
    // the one that succeeds.
    tryStart();
  }
  
  /**
   * Leaves the path arrays in place; startDownload replaces them with fresh arrays on the next
   * download.
   */
  public void reset()
  {
    if (this.fullWndManager != null) {
      this.fullWndManager.forceShow = false;
    }
    if (this.scrollView != null) {
      this.scrollView.resetDropAnimation();
    }
    if (this.dropView != null) {
      this.dropView.reset();
    }
    if (this.imageDownloadItems != null) {
      this.imageDownloadItems.clear();
    }
    this.state = 0;
  }
  
  /**
   * Ignores a null animation or one with no background or an empty or null left, right or ending
   * list; when idle it downloads, otherwise it restarts only if some image or duration differs.
   */
  public void setAnimation(PullAnimation pullAnimation) {
    if (pullAnimation == null) {
      return;
    }
    if ((pullAnimation.bgPic == null) || (pullAnimation.leftPics == null) || (pullAnimation.rightPics == null) || (pullAnimation.leftPics
      .size() == 0) || (pullAnimation.rightPics.size() == 0) || (pullAnimation.endingPics == null) || (pullAnimation.endingPics.size() == 0)) {
      return;
    }
    if (this.state == 0) {
      startDownload(pullAnimation);
    } else if (isAnimationChanged(pullAnimation)) {
      restartWithAnimation(pullAnimation);
    }
  }
  
  // Hands the frames to the views once every image is downloaded
  public boolean tryStart() {
    boolean bool;
    // Prepared state returns true at once, so the frames are handed to the views only once per
    // download.
    if (this.state == 2) {
      bool = true;
    } else if (this.pullAnimation == null) {
      bool = false;
    } else if (this.bgPicPath == null) {
      bool = false;
    } else if (this.leftPicPaths == null) {
      bool = false;
    } else if (!allLoaded(this.leftPicPaths)) {
      bool = false;
    } else if (!allLoaded(this.rightPicPaths)) {
      bool = false;
    } else if (!allLoaded(this.endingPicPaths)) {
      bool = false;
    } else if (this.fullWndManager != null) {
      if (this.fullWndManager.getDownloadInfo() != null && this.fullWndManager.enabled) {
    	this.fullWndManager.forceShow = true;
    	// Both durations are narrowed to int, and this object is passed as the end listener that
    	// receives onDropAnimationEnd and onEndingAnimationEnd.
    	this.dropView.setDropAnimationFrames(
    			this.leftPicPaths, 
    			this.rightPicPaths, 
    			(int)this.pullAnimation.lrDuration, 
    			this.bgPicPath[0], 125, 
    			this.endingPicPaths, 
    			(int)this.pullAnimation.endingDuration, this);
        this.scrollView.setDropAnimation(this.dropView.getDropHeight(), this);
        this.state = 2;
        bool = true;
      } else {
        bool = false;
      }
    } else {
      bool = false;
    }
    return bool;
  }
  
  @Override
  public void onWalletScrollChanged(int left, int dropDist, int oldLeft, int oldTop)
  {
    this.dropView.setCurrentDropDistanceAndInvalidate(dropDist);
    // Reaching zero distance ends the drop phase, and any pending refresh runs here exactly once.
    if (dropDist == 0)
    {
      this.scrollView.dropAnimating = false;
      if (this.refreshPending)
      {
        this.fullWndManager.verifyAndShow(false);
        this.refreshPending = false;
      }
    }
    // With a threshold of 100, a distance of -80 passes (-80 >= -100) and notifies the view once,
    // while -150 keeps waiting.
    if ((dropDist >= -this.scrollView.dropThreshold) && (this.scrollView.waitingForReturn))
    {
      this.dropView.onScrollReturned();
      this.scrollView.waitingForReturn = false;
    }
  }
  
  @Override
  public void onDropAnimationEnd()
  {
    // Sets the flags that onWalletScrollChanged later checks and clears.
    this.scrollView.waitingForReturn = true;
    this.scrollView.dropAnimating = true;
  }
  
  @Override
  public void onEndingAnimationEnd() {
    // Clears the offset before springBack and then drops the frames, so the next drop needs
    // tryStart again to supply them.
    this.scrollView.dropState.offset = 0;
    this.scrollView.springBack();
    this.dropView.stopAnimation();
    this.dropView.clearFrames();
    long ts = System.currentTimeMillis();
    // report and refresh at most once per DEBOUNCE_MS
    if (ts - this.lastTriggerTime >= DEBOUNCE_MS) {
      // With lastTriggerTime 10000, a trigger at 12000 is skipped (gap 2000) and one at 13000 is
      // accepted and becomes the new reference.
      this.lastTriggerTime = ts;
      this.refreshPending = true;
      DorraRioUtils.reportClickEvent("", "index.layila", "wallet", 0, 0, "", "", "", "");
    }
  }
}
