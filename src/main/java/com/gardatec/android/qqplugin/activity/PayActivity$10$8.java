/*
 * Dialog click handler that passes the outer payment activity's context, result code -6 and a
 * localized message to ResponseHelper.finishWithResult.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.net.ResponseHelper;
import com.gardatec.android.qqplugin.util.ResUtil;

class PayActivity$10$8 implements DialogInterface.OnClickListener {
   final PayActivity$10 task;

   PayActivity$10$8(PayActivity$10 task) {
      this.task = task;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The button index is ignored, and the message is looked up by its resource name each time a
      // button is clicked.
      ResponseHelper.finishWithResult(this.task.activity.mContext, -6, this.task.activity.mContext.getString(ResUtil.getStringId(this.task.activity.mContext, "tenpay_pass_overflow")));
   }
}
