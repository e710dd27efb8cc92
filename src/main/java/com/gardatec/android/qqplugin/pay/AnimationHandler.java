/*
 * Drives the opening sequence of GraphbActivity as a chain of messages on the activity's
 * animHandler. Message 101 pops up the popup view, 102 slides the banner in, 103 plays the banner
 * frame animation or loads the frames, and 104 fades in the content. Each step up to 104 posts the
 * next, so sending 101 runs the whole chain with gaps of about 200 ms, 150 ms and 400 ms. Message
 * 105 only loads the banner frames and posts nothing. All views and bitmaps used here are fields
 * of the owner.
 */
package com.gardatec.android.qqplugin.pay;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.Utils;

final class AnimationHandler extends Handler
{
  private GraphbActivity owner;

  AnimationHandler(GraphbActivity owner)
  {
    this.owner = owner;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 101:
      if (this.owner.popupView != null)
      {
        this.owner.popupView.startAnimation(AnimationUtils.loadAnimation(this.owner, R.anim.qb_tenpay_hb_pop_up));
        // The extra view stays hidden while the popup and banner animate and is shown again in
        // step 104.
        if ((this.owner.hasExtraView) && (this.owner.extraView != null))
          this.owner.extraView.setVisibility(View.GONE);
        this.owner.popupView.setVisibility(View.VISIBLE);
      }
      // This is posted even when popupView is null, so the banner step still runs.
      this.owner.animHandler.sendEmptyMessageDelayed(102, 200L);
      break;
    case 102:
      this.owner.bannerView.setVisibility(View.VISIBLE);
      this.owner.bannerFrame.setVisibility(View.VISIBLE);
      // The banner frame starts 280 dp above its place and slides down to it over 150 ms.
      TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, -Utils.dip2px(this.owner, 280.0F), 0.0F);
      translateAnimation.setDuration(150L);
      this.owner.bannerFrame.setAnimation(translateAnimation);
      translateAnimation.start();
      this.owner.animHandler.sendEmptyMessageDelayed(103, 150L);
      break;
    case 103:
      this.owner.loadingView.setVisibility(View.GONE);
      // If the base bitmap or any of the five frames is missing, the animation is skipped, the
      // frames are loaded instead, and the sequence goes straight to step 104.
      if ((this.owner.baseBitmap != null) && (this.owner.frame1 != null) && (this.owner.frame2 != null) && (this.owner.frame3 != null) && (this.owner.frame4 != null) && (this.owner.frame5 != null))
      {
        BitmapDrawable frameDrawable1 = new BitmapDrawable(this.owner.frame1);
        BitmapDrawable frameDrawable2 = new BitmapDrawable(this.owner.frame2);
        BitmapDrawable frameDrawable3 = new BitmapDrawable(this.owner.frame3);
        BitmapDrawable frameDrawable4 = new BitmapDrawable(this.owner.frame4);
        BitmapDrawable frameDrawable5 = new BitmapDrawable(this.owner.frame5);
        // Banner frames play forward, back and forward again
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(frameDrawable1, 30);
        animationDrawable.addFrame(frameDrawable2, 30);
        animationDrawable.addFrame(frameDrawable3, 30);
        animationDrawable.addFrame(frameDrawable4, 30);
        animationDrawable.addFrame(frameDrawable5, 30);
        animationDrawable.addFrame(frameDrawable4, 30);
        animationDrawable.addFrame(frameDrawable3, 30);
        animationDrawable.addFrame(frameDrawable2, 30);
        animationDrawable.addFrame(frameDrawable1, 30);
        animationDrawable.addFrame(frameDrawable2, 30);
        animationDrawable.addFrame(frameDrawable3, 30);
        animationDrawable.addFrame(frameDrawable4, 30);
        animationDrawable.addFrame(frameDrawable5, 30);
        // Thirteen frames at 30 ms each last 390 ms, just under the 400 ms delay before step 104
        // swaps in the static banner.
        animationDrawable.setOneShot(true);
        this.owner.bannerBg.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
        this.owner.animHandler.sendEmptyMessageDelayed(104, 400L);
        break;
      }
      // Any failure while loading, including OutOfMemoryError, still moves on to step 104, so the
      // content is always shown.
      try
      {
        this.owner.loadBannerFrames();
      }
      catch (OutOfMemoryError outOfMemoryError)
      {
        this.owner.animHandler.sendEmptyMessage(104);
        break;
      }
      catch (Exception e)
      {
        this.owner.animHandler.sendEmptyMessage(104);
        break;
      }
      catch (Throwable throwable)
      {
        this.owner.animHandler.sendEmptyMessage(104);
        break;
      }
      this.owner.animHandler.sendEmptyMessage(104);
      break;
    case 104:
      // The static banner image replaces the frame animation, whether or not that animation
      // played.
      this.owner.bannerBg.setBackgroundResource(R.drawable.qb_tenpay_hb_headbanner5);
      this.owner.loadingView.setVisibility(View.GONE);
      Animation fadeIn = AnimationUtils.loadAnimation(this.owner, R.anim.qb_tenpay_hb_transparent_in);
      this.owner.contentView.setVisibility(View.VISIBLE);
      this.owner.contentView.startAnimation(fadeIn);
      if ((this.owner.hasExtraView) && (this.owner.extraView != null))
        this.owner.extraView.setVisibility(View.VISIBLE);
      break;
    case 105:
      // This loads the banner frames without posting any step; an OutOfMemoryError is only printed
      // and other exceptions are ignored.
      try
      {
        this.owner.loadBannerFrames();
      }
      catch (OutOfMemoryError outOfMemoryError)
      {
        outOfMemoryError.printStackTrace();
      }
      catch (Exception e)
      {
      }
      break;
    default:
      super.handleMessage(msg);
      break;
    }
  }
}
