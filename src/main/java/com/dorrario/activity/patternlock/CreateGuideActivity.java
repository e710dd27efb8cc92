/*
 * Guide screen for creating a pattern lock. Its button opens DorraRioCheckPwdActivity, flagged for
 * a first-time pattern creation, under request code 301. When that returns, this screen finishes
 * with RESULT_OK only if a lock is now opened for the current uin.
 */
package com.dorrario.activity.patternlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrario.activity.DorraRioTitleBarActivity;

import cooperation.qwallet.plugin.PatternLockUtils;


public class CreateGuideActivity
  extends DorraRioTitleBarActivity
  implements View.OnClickListener
{
  /**
   * Not read anywhere; the literal 301 in onClick and onActivityResult is what is actually used,
   * so changing this field alone changes nothing.
   */
  protected final int createRequestCode = 301;
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Success is judged by whether a pattern lock is now opened for the current uin, not by the
    // result code.
    if ((requestCode == 301) && (PatternLockUtils.isPatternLockOpened(this, com.dorrario.utils.DorraRioUtils.getUin())))
    {
      setResult(RESULT_OK);
      // When no lock was created, the guide stays open so the button can be used again.
      finish();
    }
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case 2131431302:
      Intent intent = new Intent(this, DorraRioCheckPwdActivity.class);
      intent.putExtra("isNeedCreatePatternLock", true);
      intent.putExtra("is_first_create_patternlock", true);
      startActivityForResult(intent, 301);
      break;
    default:
      break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    getWindow().setWindowAnimations(2131624814);
    super.onCreate(savedInstanceState);
    setContentView(2130906017);
    initViews();
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }
  
  private void initViews()
  {
    setTitle(2131501561);
    findViewById(2131431302).setOnClickListener(this);
  }
}
