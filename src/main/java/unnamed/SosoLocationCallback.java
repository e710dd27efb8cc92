/*
 * Location listener that passes its constructor arguments unchanged to
 * SosoInterface.OnLocationListener. When a request finishes with error code 0 and a result, it
 * converts the result with SosoInterface.toLBSInfo and stores it through
 * LbsInfoHelper.updateLbsCache, stamped with elapsedRealtime, the clock that cache expects.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import android.os.SystemClock;

import com.tencent.mobileqq.app.soso.SosoInterface;

final class SosoLocationCallback extends SosoInterface.OnLocationListener
{
  SosoLocationCallback(int paramInt, boolean paramBoolean1, boolean paramBoolean2, long paramLong, boolean paramBoolean3, boolean paramBoolean4, String paramString)
  {
    super(paramInt, paramBoolean1, paramBoolean2, paramLong, paramBoolean3, paramBoolean4, paramString);
  }

  public void onLocationFinish(int errorCode, SosoInterface.SosoLbsInfo sosoLbsInfo)
  {
    if ((errorCode == 0) && (sosoLbsInfo != null))
    {
      new LBSInfo();
      LbsInfoHelper.updateLbsCache(SosoInterface.toLBSInfo(true, sosoLbsInfo), SystemClock.elapsedRealtime());
    }
  }
}
