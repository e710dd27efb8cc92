/*
 * Settings screen for the pattern lock. A switch reflects whether a lock is opened for the current
 * uin. A change-pattern item is shown only while a lock is opened. onActivityResult handles
 * request codes 311 (close), 312 (create) and 313 (reopen), and restores the switch through
 * revertSwitch when a close or reopen does not go through. checkListenerEnabled is false only
 * while revertSwitch flips the switch.
 */
package com.dorrario.activity.patternlock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dorrario.activity.DorraRioTitleBarActivity;
import com.tencent.mobileqq.widget.FormSimpleItem;
import com.tencent.mobileqq.widget.FormSwitchItem;

import cooperation.qwallet.plugin.PatternLockUtils;

import unnamed.ChangePatternClickListener;
import unnamed.PatternSwitchListener;

public class PatternLockSetActivity
  extends DorraRioTitleBarActivity
{
  protected final int closePatternLockRequest = 311;
  protected final int createPatternLockRequest = 312;
  protected FormSimpleItem lockItem;
  protected FormSwitchItem lockSwitch;
  /**
   * Public and mutable; cleared and set again around the programmatic flip in revertSwitch.
   */
  public boolean checkListenerEnabled = true;
  protected final int reopenPatternLockRequest = 313;
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Closing the lock: any result other than RESULT_OK puts the switch back. Success
    // hides the item, clears the stored pattern and resets the failure count.
    if (requestCode == closePatternLockRequest)
    {
      if (resultCode != RESULT_OK)
      {
        revertSwitch();
      }
      else
      {
        this.lockItem.setVisibility(View.GONE);
        PatternLockUtils.setPWD(this, com.dorrario.utils.DorraRioUtils.getUin(), "");
        PatternLockUtils.setUnlockFailedTimes(this, com.dorrario.utils.DorraRioUtils.getUin(), 0);
      }
    }
    else if (requestCode == createPatternLockRequest)
    {
      // A created lock is only marked as new when the result is RESULT_OK.
      if (resultCode == RESULT_OK) {
        PatternLockUtils.setNewCreatePatternLock(this, com.dorrario.utils.DorraRioUtils.getUin(), true);
      }
    }
    else if (requestCode == reopenPatternLockRequest)
    {
      // On reopening, the stored lock state decides the outcome, not the result code. If no lock is
      // opened, the switch is put back.
      if (PatternLockUtils.isPatternLockOpened(this, com.dorrario.utils.DorraRioUtils.getUin()))
      {
        this.lockItem.setVisibility(View.VISIBLE);
        PatternLockUtils.setNewCreatePatternLock(this, com.dorrario.utils.DorraRioUtils.getUin(), true);
      }
      else
      {
        revertSwitch();
      }
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    getWindow().setWindowAnimations(2131624814);
    super.onCreate(savedInstanceState);
    setContentView(2130906011);
    initViews();
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }
  
  /**
   * Inverts the current state rather than setting a fixed value, so one call undoes exactly one
   * toggle, e.g. checked becomes unchecked. Calling it with no preceding toggle would leave the
   * switch wrong.
   */
  protected void revertSwitch()
  {
    this.checkListenerEnabled = false;
    this.lockSwitch.setChecked(!this.lockSwitch.isChecked());
    this.checkListenerEnabled = true;
  }
  
  private void initViews()
  {
    setTitle(2131497402);
    this.lockSwitch = ((FormSwitchItem)findViewById(2131439989));
    this.lockItem = ((FormSimpleItem)findViewById(2131439990));
    // Both the switch state and the item's visibility come from the same stored lock state, so
    // they agree when the screen opens.
    boolean lockOpened = PatternLockUtils.isPatternLockOpened(this, com.dorrario.utils.DorraRioUtils.getUin());
    this.lockSwitch.setChecked(lockOpened);
    this.lockSwitch.setBackgroundResource(2130845798);
    this.lockSwitch.getSwitch().setTextColor(Color.BLACK);
    this.lockSwitch.getSwitch().setTrackResource(2130841512);
    this.lockSwitch.getSwitch().setThumbResource(2130841511);
    this.lockItem.setVisibility(lockOpened ? View.VISIBLE : View.GONE);
    this.lockItem.getTextView().setTextColor(Color.BLACK);
    this.lockItem.setBackgroundResource(2130845798);
    this.lockItem.setArrowIcon(getResources().getDrawable(2130845745));
    this.lockItem.showArrow(true);
    // The listeners are attached after setChecked, so setting the initial state does not trigger
    // them.
    this.lockSwitch.setOnCheckedChangeListener(new PatternSwitchListener(this));
    this.lockItem.setOnClickListener(new ChangePatternClickListener(this));
  }
}
