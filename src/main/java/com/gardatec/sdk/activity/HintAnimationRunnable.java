/*
 * Plays hintAnim on the confirm screen's hint text, then schedules a HintAnimationResetRunnable on
 * the activity's handler.
 */
package com.gardatec.sdk.activity;

import android.view.animation.AnimationUtils;

import com.dorrario.qres.R$anim;

final class HintAnimationRunnable implements Runnable {

   final WithdrawConfirmActivity activity;


   HintAnimationRunnable(WithdrawConfirmActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      int delay;
      // A hint that wraps to two or more lines waits 20000 ms before the reset; a single line
      // waits 1000 ms.
      if(this.activity.hintText.getLineCount() > 1) {
         delay = 20000;
      } else {
         delay = 1000;
      }

      this.activity.hintText.startAnimation(AnimationUtils.loadAnimation(this.activity.context, R$anim.hintAnim));
      this.activity.handler.postDelayed(new HintAnimationResetRunnable(this), (long)delay);
   }
}
