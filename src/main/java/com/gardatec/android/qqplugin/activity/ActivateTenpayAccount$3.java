/*
 * Relays each password-keyboard text change to the activity, scheduling the page-switch and
 * button-state check half a second later on its handler.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.control.OnPasswdInputListener;

class ActivateTenpayAccount$3
  implements OnPasswdInputListener
{
  final ActivateTenpayAccount account;

  ActivateTenpayAccount$3(ActivateTenpayAccount account)
  {
    this.account = account;
  }
  
  @Override
  public void onTextChange()
  {
    this.account.mHandler.postDelayed(new ActivateTenpayAccount$3$1(this), 500L);
  }
}
