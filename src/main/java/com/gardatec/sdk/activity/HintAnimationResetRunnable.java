package com.gardatec.sdk.activity;

import com.dorrario.qres.R$color;
import com.dorrario.qres.R$drawable;
import com.dorrario.qres.R$string;

final class HintAnimationResetRunnable implements Runnable {

   final HintAnimationRunnable task;


   HintAnimationResetRunnable(HintAnimationRunnable task) {
      this.task = task;
   }

   @Override
   public void run() {
      // Puts the screen back to its normal state after the hint delay. Clearing the field means
      // the password must be typed again.
      this.task.activity.rootView.setBackgroundDrawable(this.task.activity.getResources().getDrawable(R$drawable.drawableHintBg));
      this.task.activity.passwdInput.clear();
      this.task.activity.resetInputState();
      this.task.activity.hintText.setText(R$string.stringHint);
      this.task.activity.hintText.setTextColor(this.task.activity.getResources().getColor(R$color.hintTextColor));
   }
}
