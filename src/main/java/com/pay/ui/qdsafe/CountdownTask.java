/*
 * Counts down the resend button of APSmmActivity once a second, rescheduling itself on that
 * screen's handler. While seconds remain, each run shows the label with the remaining seconds,
 * disables the button, lowers the count and posts itself again after 1000 ms. At zero, it restores
 * the button based on the remaining count and resets the counter to 60.
 */
package com.pay.ui.qdsafe;

import com.dorrario.qres.MR;


public final class CountdownTask implements Runnable {
   final APSmmActivity outer;

   CountdownTask(APSmmActivity activity) {
      this.outer = activity;
   }

   @Override
   public void run() {
      if(this.outer.countdownSeconds == 0) {
         // Any nonzero count, including the -1 used for a missing extra, re-enables resend; zero
         // shows the other label and keeps the button disabled.
         if(outer.count > 0 || outer.count < 0) {
            outer.resendButton.setText(MR.string.bc);
            outer.resendButton.setEnabled(true);
         } else {
            outer.resendButton.setText(MR.string.be);
            outer.resendButton.setEnabled(false);
         }

         outer.countdownSeconds = 60;
         outer.handler.removeCallbacksAndMessages(null);
      } else {
         // Pending ticks are cleared before posting, so only one tick stays queued and a restart
         // does not double the speed.
         outer.handler.removeCallbacksAndMessages(null);
         outer.resendButton.setText(outer.getString(MR.string.bf)+"("+ String.valueOf(outer.countdownSeconds) + ")");
         outer.resendButton.setEnabled(false);
         outer.countdownSeconds--;
         outer.handler.postDelayed(outer.countdownTask, 1000L);
      }

   }
}
