/*
 * Opens the pattern-lock screen in mode 3 when the view is clicked. The screen shows a title taken
 * from a string resource, and its result comes back to the outer activity under request code 312.
 */
package com.dorrario.activity.patternlock;

import android.content.Intent;
import android.view.View;

import com.tencent.mobileqq.PreciseLogCat_raven;

class PatternLockSetActivity$2
  implements View.OnClickListener
{
  final PatternLockSetActivity outer;
  
  PatternLockSetActivity$2(PatternLockSetActivity activity)
  {
    this.outer = activity;
  }
  
  public void onClick(View view)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYdLl+kGdfUZfOc2P5ZKnI0F0F3tDnbRzU84w2jKcHOrC0fk35tO+oImTuN6rjCOiIjmL9wS6fJlsXfJczAxXuWMm49NcUcYQbhfrD7bSeUUvqIDFyiOK3RQCpEjnHhQ6Bp4rwPz+MVS9");
    Intent intent = new Intent(this.outer, PatternLockActivity.class);
    intent.putExtra("action_mode", 3);
    intent.putExtra("enable_act_anim", true);
    intent.putExtra("title_text", this.outer.getString(2131370312));
    // Code 312 lets onActivityResult tell this flow apart from 311 and 313.
    this.outer.startActivityForResult(intent, 312);
  }
}
