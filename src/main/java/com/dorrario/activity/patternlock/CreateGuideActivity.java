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
  protected final int createRequestCode = 301;
  
  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Success is judged by whether a pattern lock is now opened for the current uin, not by the
    // result code.
    if ((paramInt1 == 301) && (PatternLockUtils.isPatternLockOpened(this, com.dorrario.utils.DorraRioUtils.getUin())))
    {
      setResult(RESULT_OK);
      finish();
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131431302:
      Intent localIntent = new Intent(this, DorraRioCheckPwdActivity.class);
      // Both flags tell the password check to go on and create the first pattern lock.
      localIntent.putExtra("isNeedCreatePatternLock", true);
      localIntent.putExtra("is_first_create_patternlock", true);
      startActivityForResult(localIntent, 301);
      break;
    default:
      break;
    }
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    // The window animation is set before super.onCreate, so it applies to this window from the
    // start.
    getWindow().setWindowAnimations(2131624814);
    super.onCreate(paramBundle);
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
