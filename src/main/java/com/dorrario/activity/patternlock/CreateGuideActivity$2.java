package com.dorrario.activity.patternlock;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.mobileqq.PreciseLogCat_raven;

import unnamed.GuideLaunchPatternTask;

public class CreateGuideActivity$2
  extends ResultReceiver
{
  public final CreateGuideActivity activity;
  
  CreateGuideActivity$2(CreateGuideActivity paramCreateGuideActivity, Handler paramHandler)
  {
    super(paramHandler);
    this.activity = paramCreateGuideActivity;
  }
  
  protected void onReceiveResult(int paramInt, Bundle paramBundle)
  {
    PreciseLogCat_raven.getInstance().trace(this, "WfORmMRN/Dj6Q76wE01zYdLl+kGdfUZfOc2P5ZKnI0GEstUSIB2rlcFE733yIMGckyujRiVrGtxVQgworRQ+EwK81xwc6q4tBBQjYZJ2w+TCZIHPjDO3iM8YL4dXD5m6HZWHEvm3eIZAAV40TOxtdVy+DQVAZx6q");
    // Result code 99999 is dropped. Other codes are posted to the activity handler, so onDestroy
    // can cancel them.
    if (paramInt != 99999) {
      this.activity.handler.post(new GuideLaunchPatternTask(this, paramInt));
    }
  }
}
