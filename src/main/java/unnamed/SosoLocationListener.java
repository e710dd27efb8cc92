/*
 * Location listener whose constructor passes all settings unchanged to
 * SosoInterface.OnLocationListener. When a request completes with error code 0 and a result, the
 * result is converted to an LBSInfo and stored in the LbsInfoHelper cache stamped with the current
 * elapsedRealtime; any other outcome is ignored.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import android.os.SystemClock;

import com.tencent.mobileqq.app.soso.SosoInterface;

public final class SosoLocationListener
  extends SosoInterface.OnLocationListener
{
  public SosoLocationListener(int paramInt, boolean paramBoolean1, boolean paramBoolean2, long paramLong, boolean paramBoolean3, boolean paramBoolean4, String paramString)
  {
    super(paramInt, paramBoolean1, paramBoolean2, paramLong, paramBoolean3, paramBoolean4, paramString);
  }
  
  public void onLocationFinish(int errorCode, SosoInterface.SosoLbsInfo sosoLbsInfo)
  {
    if ((errorCode == 0) && (sosoLbsInfo != null))
    {
      LBSInfo lbsInfo = new LBSInfo();
      lbsInfo = SosoInterface.toLBSInfo(true, sosoLbsInfo);
      // elapsedRealtime counts from boot and does not follow wall-clock changes, so the cache
      // timestamp stays comparable across clock adjustments.
      LbsInfoHelper.updateLbsCache(lbsInfo, SystemClock.elapsedRealtime());
    }
  }
}
