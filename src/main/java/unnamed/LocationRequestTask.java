/*
 * Sends a protocol request and attaches location info when the protocol needs it. The send is
 * skipped when duplicate checking is on and a request of the same type is already running, unless
 * forceRefresh is set. Location is first read from the local LBS store. If nothing is found there,
 * a location fix is started through SosoInterface with a SosoLocationCallback, and the request is
 * sent right away with the cached LBS info, which may be null. Timing reports are written only for
 * the location report scene.
 */
package unnamed;

import NearbyGroup.LBSInfo;

import android.os.SystemClock;

import com.dorrario.activity.sso.DorraRioBaseProtocol;
import com.dorrario.utils.LBSUtils;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.app.soso.SosoInterface;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

public class LocationRequestTask implements Runnable {
    final DorraRioBaseProtocol protocol;
    final boolean forceRefresh;
    final int requestType;
    final Object[] args;
    final String scene;

    public LocationRequestTask(DorraRioBaseProtocol protocol, boolean forceRefresh, int requestType, String scene, Object[] args) {
        this.protocol = protocol;
        this.forceRefresh = forceRefresh;
        this.requestType = requestType;
        this.scene = scene;
        this.args = args;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The request goes ahead when it is forced, when duplicate checking is off, or when no
        // request of this type is in flight; otherwise run returns without sending anything.
        if (this.forceRefresh || !this.protocol.isDuplicateCheckEnabled() || !this.protocol.isRequesting(this.requestType)) {
            if (!this.protocol.needLocation()) {
                DorraRioBaseProtocol.sendRequest(this.protocol, this.requestType, null, this.args);
                return;
            }
            long start = SystemClock.elapsedRealtime();
            // equals is called on scene itself, so scene must be non-null once location is needed.
            boolean isScenMatched = this.scene.equals(DorraRioUtils.LOCATION_REPORT_SCENE);
            if (isScenMatched) {
                VACDReportUtil.report(DorraRioUtils.reportSeqNo, null, "getLocation-begin", this.scene, 0, null);
            }
            LBSInfo lbsInfo = LBSUtils.getLocalLbsInfo(BaseApplication.getContext());
            // keep only the GPS part when a valid position is known
            if (lbsInfo != null && lbsInfo.stGps != null && lbsInfo.stGps.iLat != 0 && lbsInfo.stGps.iLon != 0) {
                // The info is replaced by a copy holding only the GPS part only when both latitude
                // and longitude are non-zero; otherwise the original info is sent unchanged.
                lbsInfo = new LBSInfo(lbsInfo.stGps, null, null, null);
            }
            if (isScenMatched) {
                VACDReportUtil.report(DorraRioUtils.reportSeqNo, null, "getLocation-local-end", this.scene, 0, null);
            }
            if (QLog.isDevelopLevel()) {
                QLog.i("DorraRio_LBS", 4, "caller[" + this.protocol.getCallerName() + "] sendRequest get local location costTime=" + (SystemClock.elapsedRealtime() - start));
            }
            if (lbsInfo == null) {
                long start2 = SystemClock.elapsedRealtime();
                // Once the location fix is started, this run still sends the request below using
                // SosoInterface's cached info, which may be null.
                SosoInterface.startLocation(new SosoLocationCallback(this, 3, true, false, 5000, false, false, "Dorrario", isScenMatched, start2));
                LBSInfo cacheLbsInfo = SosoInterface.getCachedLbsInfo();
                if (QLog.isDevelopLevel()) {
                    QLog.i("DorraRio_LBS", 4, "caller[" + this.protocol.getCallerName() + "]SosoInterface cached lbsinfo is null:" + (cacheLbsInfo == null));
                }
                DorraRioBaseProtocol.sendRequest(this.protocol, this.requestType, cacheLbsInfo, this.args);
                return;
            }
            DorraRioBaseProtocol.sendRequest(this.protocol, this.requestType, lbsInfo, this.args);
        }
    }
}
