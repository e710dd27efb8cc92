package unnamed;

import android.content.Intent;

import com.dorrario.activity.DorraRioAppInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import mqq.app.MSFServlet;
import mqq.app.Packet;

public class WalletServlet
  extends MSFServlet
{
  public static final String TAG = WalletServlet.class.getName();
  /**
   * Must be set through setAppInterface before any send or receive. Otherwise onReceive throws
   * NullPointerException.
   */
  protected static DorraRioAppInterface appInterface;
  
  public static void setAppInterface(DorraRioAppInterface paramDorraRioAppInterface)
  {
    appInterface = paramDorraRioAppInterface;
  }
  
  public void onReceive(Intent paramIntent, FromServiceMsg paramFromServiceMsg)
  {
    // A missing id falls back to 0 and a missing identify to -1.
    int j = paramIntent.getIntExtra("id", 0);
    int i = paramIntent.getIntExtra("identify", -1);
    appInterface.getProtocol(j).handleResponse(i, paramFromServiceMsg);
  }
  
  public void onSend(Intent paramIntent, Packet paramPacket)
  {
    try
    {
      int i = paramIntent.getIntExtra("id", 0);
      ToServiceMsg localToServiceMsg = (ToServiceMsg)paramIntent.getParcelableExtra(ToServiceMsg.class.getName());
      String str = localToServiceMsg.getServiceCmd();
      AccountProtocol localAccountProtocol = appInterface.getProtocol(i);
      localAccountProtocol.fillPacket(localToServiceMsg, paramPacket);
      paramPacket.setSSOCommand(str);
      // 15000 ms is 15 seconds.
      paramPacket.setTimeout(15000L);
      if (!localToServiceMsg.isNeedCallback()) {
        paramPacket.setNoResponse();
      }
      return;
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.i(TAG, 2, "onSend exception");
      }
    }
  }
}
