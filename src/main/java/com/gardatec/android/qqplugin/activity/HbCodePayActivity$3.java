/*
 * On every change to the six-digit input, queues a $3$1 check 500 ms later on the activity's
 * handler; earlier queued checks are not cancelled.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.control.OnPasswdInputListener;

class HbCodePayActivity$3
  implements OnPasswdInputListener
{
  final HbCodePayActivity activity;

  HbCodePayActivity$3(HbCodePayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onTextChange()
  {
    this.activity.mHandler.postDelayed(new HbCodePayActivity$3$1(this), 500L);
  }
}
