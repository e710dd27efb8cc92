/*
 * Listens for the end of one SosoInterface location request started on behalf of an
 * AccountProtocol, times it, and stores a successful result in the LbsInfoHelper cache. The
 * constructor passes its first seven arguments to SosoLocationListener and keeps the protocol, the
 * report switch, the report tag and the start time for onLocationFinish. That method may report
 * the end, logs the cost at develop level, and converts and caches the location only on success.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import android.os.SystemClock;

import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.app.soso.SosoInterface;
import com.tencent.qphone.base.util.QLog;

class LocationCallback
  extends SosoLocationListener
{
  final AccountProtocol protocol;
  final boolean reportEnabled;
  final String reportTag;
  /**
   * Start of the request, subtracted from SystemClock.elapsedRealtime() in the cost log, so it
   * must come from that same clock.
   */
  final long startTime;
  
  LocationCallback(AccountProtocol accountProtocol, int paramInt, boolean paramBoolean1, boolean paramBoolean2, long paramLong, boolean paramBoolean3, boolean paramBoolean4, String paramString1, boolean paramBoolean5, String paramString2, long paramLong1)
  {
    super(paramInt, paramBoolean1, paramBoolean2, paramLong, paramBoolean3, paramBoolean4, paramString1);
    this.protocol = accountProtocol;
    this.reportEnabled = paramBoolean5;
    this.reportTag = paramString2;
    this.startTime = paramLong1;
  }
  
  public void onLocationFinish(int paramInt, SosoInterface.SosoLbsInfo sosoLbsInfo)
  {
    if (this.reportEnabled) {
      VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "getLocation-SosoInterface-end", this.reportTag, 0, null);
    }
    if (QLog.isDevelopLevel()) {
      // The cost is in milliseconds, e.g. startTime 1000 and now 1350 logs costTime=350.
      QLog.i("DorraRio_LBS", 4, "caller[" + this.protocol.getServiceCmd() + "] sendRequest SosoInterface startLocation costTime=" + (SystemClock.elapsedRealtime() - this.startTime));
    }
    new LBSInfo();
    // A nonzero code or null info leaves the cache untouched; on success the converted info is
    // stored with the current elapsedRealtime as its time.
    if ((paramInt == 0) && (sosoLbsInfo != null)) {
      LbsInfoHelper.updateLbsCache(SosoLbsUtils.convert(false, sosoLbsInfo), SystemClock.elapsedRealtime());
    }
  }
}
