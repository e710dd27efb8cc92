/*
 * Drives the like and unlike controls of the detail screen, keeping their counts, the user's vote
 * and whether that vote still needs sending. The constructor looks up the views, so
 * activity.likeUnlikeContainer must already be set. setInitLikeUnlikeUI then shows either
 * clickable controls or a read-only summary. setLikeUnlikeAttitude records a new vote in the
 * counters and in shared preferences, and sendRequest later posts it. Votes are stored per user in
 * a preferences file named from activity.mUin, keyed by the list id.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

class HbDetailActivity$LikeUnLikeManager
{
  public static final int LikeAttitude = 1;
  public static final int UnlikeAttitude = 2;
  private TextView likeStateText;
  private RelativeLayout unlikeContainer;
  private RelativeLayout likeContainer;
  private TextView likeText;
  private TextView unlikeText;
  private ImageView likeUnlikeIcon;
  private ImageView unlikeIcon;
  final HbDetailActivity activity;
  /**
   * Current vote: 0 none, 1 like, 2 unlike.
   */
  private int attitude;
  /**
   * Set by setLikeUnlikeAttitude and cleared by sendRequest.
   */
  private boolean needSend;
  private int likeCount;
  private int unlikeCount;
  
  public HbDetailActivity$LikeUnLikeManager(HbDetailActivity activity, int likeCount, int unlikeCount)
  {
    this.activity = activity;
    this.attitude = 0;
    this.needSend = false;
    this.likeCount = likeCount;
    this.unlikeCount = unlikeCount;
    findViews();
  }
  
  /**
   * Returns 0 when no vote has been stored under the key.
   */
  int getSavedAttitude(String key)
  {
    return this.activity.getSharedPreferences("com.tencent.tenpay.android." + this.activity.mUin, Context.MODE_PRIVATE).getInt(key, 0);
  }
  
  private void findViews()
  {
    this.likeStateText = ((TextView)this.activity.likeUnlikeContainer.findViewById(this.activity.getIdRes("likeunlikestate")));
    this.unlikeContainer = ((RelativeLayout)this.activity.likeUnlikeContainer.findViewById(this.activity.getIdRes("unlikecontainer")));
    this.likeContainer = ((RelativeLayout)this.activity.likeUnlikeContainer.findViewById(this.activity.getIdRes("likecontainer")));
    this.likeText = ((TextView)this.activity.likeUnlikeContainer.findViewById(this.activity.getIdRes("liketext")));
    this.unlikeText = ((TextView)this.activity.likeUnlikeContainer.findViewById(this.activity.getIdRes("unliketext")));
    this.likeUnlikeIcon = ((ImageView)this.activity.likeUnlikeContainer.findViewById(this.activity.getIdRes("likeicon")));
    this.unlikeIcon = ((ImageView)this.activity.likeUnlikeContainer.findViewById(this.activity.getIdRes("unlikeicon")));
  }
  
  void playScaleAnimation(int attitude)
  {
    AnimationSet animation = new AnimationSet(true);
    // Pivot type 1 with 0.5 puts the pivot at the icon centre. Both scales run together for 500
    // ms, so the combined scale rises to 1.8 at the midpoint (3 × 0.6) and ends at 1 (5 × 0.2).
    animation.addAnimation(new ScaleAnimation(1.0F, 5.0F, 1.0F, 5.0F, 1, 0.5F, 1, 0.5F));
    animation.addAnimation(new ScaleAnimation(1.0F, 0.2F, 1.0F, 0.2F, 1, 0.5F, 1, 0.5F));
    animation.setDuration(500L);
    if (attitude == 1) {
      this.likeUnlikeIcon.startAnimation(animation);
    } else if (attitude == 2) {
      this.unlikeIcon.startAnimation(animation);
    }
  }
  
  private void setLikeEnabled(boolean enabled)
  {
    // Enabled means clickable, with grey text and the unclicked icon. Disabled shows the chosen
    // state in red with the clicked icon and takes no clicks.
    this.likeContainer.setOnClickListener(enabled ? this.activity : null);
    this.likeText.setTextColor(enabled ? Color.rgb(166, 166, 166) : Color.rgb(209, 61, 75));
    this.likeUnlikeIcon.setImageResource(enabled ? ResourceUtil.getDrawableId(this.activity.mContext, "tenpay_hbdetail_likeicon_unclick") : ResourceUtil.getDrawableId(this.activity.mContext, "tenpay_hbdetail_likeicon_click"));
  }
  
  // Moves a previous vote to the other counter, or counts a first vote
  private void updateCounts(int newAttitude)
  {
    // The branch depends on the previous vote first. With a previous like and counts 5 and 3, the
    // result is 4 and 4; newAttitude is read only when there was no previous vote.
    if (this.attitude == 1)
    {
      this.likeCount -= 1;
      this.unlikeCount += 1;
      this.likeText.setText("赞  " + this.likeCount);
      this.unlikeText.setText("心碎  " + this.unlikeCount);
    }
    else if (this.attitude == 2)
    {
      this.likeCount += 1;
      this.unlikeCount -= 1;
      this.likeText.setText("赞  " + this.likeCount);
      this.unlikeText.setText("心碎  " + this.unlikeCount);
    }
    else if (newAttitude == 1)
    {
      this.likeCount += 1;
      this.likeText.setText("赞  " + this.likeCount);
    }
    else if (newAttitude == 2)
    {
      this.unlikeCount += 1;
      this.unlikeText.setText("心碎  " + this.unlikeCount);
    }
  }
  
  private void setUnlikeEnabled(boolean enabled)
  {
    this.unlikeContainer.setOnClickListener(enabled ? this.activity : null);
    this.unlikeText.setTextColor(enabled ? Color.rgb(166, 166, 166) : Color.rgb(209, 61, 75));
    this.unlikeIcon.setImageResource(enabled ? ResourceUtil.getDrawableId(this.activity.mContext, "tenpay_hbdetail_unlikeicon_unclick") : ResourceUtil.getDrawableId(this.activity.mContext, "tenpay_hbdetail_unlikeicon_click"));
  }
  
  /**
   * Posts at most once per change; needSend is cleared afterwards whether or not anything was
   * sent.
   */
  public void sendRequest()
  {
    if (this.needSend)
    {
      this.activity.loadDefaultSkey();
      String skeyType = "0";
      String skey = this.activity.mSkey;
      // After loadDefaultSkey, an empty mSkey falls back to mQqSkey with type "2"; otherwise mSkey
      // is sent with type "0". The vote goes out as its decimal string.
      if (Utils.isEmpty(this.activity.mSkey))
      {
        skeyType = "2";
        skey = this.activity.mQqSkey;
      }
      HbDetailActivity.sendLikeUnlikeAttitudeToServer(this.activity.getApplicationContext(), this.activity.listId, this.activity.mUin, this.activity.mTrans_seq_Wallet, skeyType, skey, String.valueOf(this.attitude));
    }
    this.needSend = false;
  }
  
  public void setInitLikeUnlikeUI(boolean paramBoolean)
  {
    // A negative count hides all three views while keeping their space.
    if ((this.likeCount >= 0) && (this.unlikeCount >= 0))
    {
      // Clickable controls appear only when the flag is true and activity.state is neither 3 nor
      // 4; otherwise a summary sentence is shown.
      if ((this.activity.state != 3) && (this.activity.state != 4) && (paramBoolean))
      {
        this.likeStateText.setVisibility(View.GONE);
        this.unlikeContainer.setVisibility(View.VISIBLE);
        this.likeContainer.setVisibility(View.VISIBLE);
        this.attitude = getSavedAttitude(this.activity.listId);
        if (this.attitude == 1)
        {
          setUnlikeEnabled(true);
          setLikeEnabled(false);
          // Keeps a saved vote visible in its counter when the count passed in is 0 or less.
          if (this.likeCount <= 0) {
            this.likeCount = 1;
          }
        }
        else if (this.attitude == 2)
        {
          setUnlikeEnabled(false);
          setLikeEnabled(true);
          if (this.unlikeCount <= 0) {
            this.unlikeCount = 1;
          }
        }
        else
        {
          setUnlikeEnabled(true);
          setLikeEnabled(true);
        }
        this.likeText.setText("赞  " + this.likeCount);
        this.unlikeText.setText("心碎  " + this.unlikeCount);
      }
      else
      {
        this.likeStateText.setVisibility(View.VISIBLE);
        this.unlikeContainer.setVisibility(View.GONE);
        this.likeContainer.setVisibility(View.GONE);
        // With counts 12 and 3, the whole string is grey, then characters 4 to 6 ("12") and the
        // character at 10 ("3") turn red.
        String str = "红包获得" + this.likeCount + "人点赞，" + this.unlikeCount + "人表示心碎";
        SpannableString text = new SpannableString(str);
        text.setSpan(new ForegroundColorSpan(Color.rgb(166, 166, 166)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.rgb(209, 61, 75)), "红包获得".length(), str.indexOf("人点赞，"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.rgb(209, 61, 75)), str.indexOf("人点赞，") + "人点赞，".length(), str.indexOf("人表示心碎"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.likeStateText.setText(text);
      }
    }
    else
    {
      this.likeStateText.setVisibility(View.INVISIBLE);
      this.unlikeContainer.setVisibility(View.INVISIBLE);
      this.likeContainer.setVisibility(View.INVISIBLE);
    }
  }
  
  public void setLikeUnlikeAttitude(String key, int newAttitude)
  {
    // needSend is set first so the next sendRequest posts this vote. Counts change before attitude
    // is overwritten because updateCounts reads the old vote.
    this.needSend = true;
    updateCounts(newAttitude);
    this.attitude = newAttitude;
    // A null key skips persisting, so the vote lasts only in memory.
    if (key != null)
    {
      SharedPreferences.Editor editor = this.activity.getSharedPreferences("com.tencent.tenpay.android." + this.activity.mUin, Context.MODE_PRIVATE).edit();
      editor.putInt(key, newAttitude);
      editor.commit();
    }
    // The chosen control is disabled and the other re-enabled, so the user can switch votes but
    // not repeat one.
    if (newAttitude == 1)
    {
      setLikeEnabled(false);
      setUnlikeEnabled(true);
    }
    else if (newAttitude == 2)
    {
      setLikeEnabled(true);
      setUnlikeEnabled(false);
    }
  }
}
