/*
 * Defers each password input check by 500 ms. Every input posts its own task, so rapid typing
 * queues several checks.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.view.OnPasswdInputListener;

final class WearVerifyPasswordListener
  implements OnPasswdInputListener
{
  final WearVerifyActivity activity;

  WearVerifyPasswordListener(WearVerifyActivity activity)
  {
    this.activity = activity;
  }

  public void onPasswdInput()
  {
    this.activity.handler.postDelayed(new WearVerifyPasswordDelayTask(this), 500L);
  }
}
