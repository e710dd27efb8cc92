package com.dorrario.activity.patternlock;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.mobileqq.PreciseLogCat_raven;

import unnamed.GuideResultTask;

public class CreateGuideActivity$3
  extends ResultReceiver
{
  public final CreateGuideActivity activity;
  
  CreateGuideActivity$3(CreateGuideActivity paramCreateGuideActivity, Handler paramHandler)
  {
    super(paramHandler);
    this.activity = paramCreateGuideActivity;
  }
  
  protected void onReceiveResult(int paramInt, Bundle paramBundle)
  {
    PreciseLogCat_raven.getInstance().trace(this, "WfORmMRN/Dj6Q76wE01zYdLl+kGdfUZfOc2P5ZKnI0GEstUSIB2rlcFE733yIMGckyujRiVrGtw3CaWiAdq2/ZvVtskH8Cwzmy7Q034n/k6pzkoXNnL6s8Jkgc+MM7eIzxgvh1cPmbodlYcS+bd4hkABXjRM7G11XL4NBUBnHqo=");
    // Result code 99999 is dropped. Other codes are posted to the activity handler, so onDestroy
    // can cancel them.
    if (paramInt != 99999) {
      this.activity.handler.post(new GuideResultTask(this, paramInt));
    }
  }
}
