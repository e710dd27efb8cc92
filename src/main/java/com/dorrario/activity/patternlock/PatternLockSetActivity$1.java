/*
 * Reacts when the user flips the pattern-lock switch in settings. Turning it on opens the password
 * check and asks it to create a pattern, with request code 313. Turning it off opens the pattern
 * screen in mode 1 with the close flag, with request code 311. The two request codes tell the
 * outer activity's onActivityResult which flow returned.
 */
package com.dorrario.activity.patternlock;

import android.content.Intent;
import android.widget.CompoundButton;

import com.tencent.mobileqq.PreciseLogCat_raven;

class PatternLockSetActivity$1
  implements CompoundButton.OnCheckedChangeListener
{
  final PatternLockSetActivity outer;
  
  PatternLockSetActivity$1(PatternLockSetActivity activity)
  {
    this.outer = activity;
  }
  
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYdLl+kGdfUZfOc2P5ZKnI0F0F3tDnbRzU84w2jKcHOrC0fk35tO+oImTuN6rjCOiIjmL9wS6fJlsBHJHuh9jV4QZvc97p2DEb93pf/hFyqKc19TFnKZFFoA71Fm/5KVLN9ye18FGyJv3VmfUjuSYLldQnNYWEa0KNUG2UA27ywQZt7iUn6a9Zr0=");
    // Skipped during revertSwitch, which flips the switch back in code.
    if (!this.outer.checkListenerEnabled) {
      return;
    }
    // Switched on: the password must be checked before a new pattern is created.
    if (isChecked)
    {
      Intent intent = new Intent(this.outer, DorraRioCheckPwdActivity.class);
      intent.putExtra("isNeedCreatePatternLock", true);
      this.outer.startActivityForResult(intent, 313);
      return;
    }
    // Switched off: the current pattern must be entered in mode 1 to close the lock.
    Intent intent = new Intent(this.outer, PatternLockActivity.class);
    intent.putExtra("action_mode", 1);
    intent.putExtra("enable_act_anim", true);
    intent.putExtra("is_close_pwd", true);
    this.outer.startActivityForResult(intent, 311);
  }
}
