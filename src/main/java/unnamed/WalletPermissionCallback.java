/*
 * Bridges a permission prompt back to the protocol object that asked for it. Both callbacks log at
 * color level. deny forwards the denied permissions and their results to PermissionUtils through
 * the requester's activity, and grant reports the grant with the protocol's outer instance and
 * tag.
 */
package unnamed;

import android.os.SystemClock;

import com.dorrario.activity.sso.DorraRioBaseProtocol$2;
import com.tencent.qphone.base.util.QLog;

import mqq.app.QQPermissionCallback;

/**
 * Permission result handler for one DorraRioBaseProtocol$2. A denial is handed to PermissionUtils
 * and a grant is reported with its time.
 */
public class WalletPermissionCallback
  implements QQPermissionCallback
{
  final DorraRioBaseProtocol$2 protocol;
  
  public WalletPermissionCallback(DorraRioBaseProtocol$2 protocol)
  {
    this.protocol = protocol;
  }
  
  public void deny(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    if (QLog.isColorLevel()) {
      QLog.d("DorraRioBaseProtocol", 1, "CheckPermission user denied");
    }
    // The requester and its activity must both be present; otherwise a denial is only logged.
    if ((this.protocol.permissionRequester != null) && (this.protocol.permissionRequester.getOutActivity() != null)) {
      PermissionUtils.handleDenied(this.protocol.permissionRequester.getOutActivity(), paramArrayOfString, paramArrayOfInt);
    }
  }
  
  public void grant(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    if (QLog.isColorLevel()) {
      QLog.d("DorraRioBaseProtocol", 1, "CheckPermission user grant");
    }
    // The time passed is elapsedRealtime at the moment of the grant.
    AccountProtocol.reportGranted(this.protocol.this$0, this.protocol.reportTag, SystemClock.elapsedRealtime());
  }
}
