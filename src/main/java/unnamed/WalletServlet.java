/*
 * Routes MSF traffic to the AccountProtocol that the static DorraRioAppInterface returns for the
 * intent's "id" extra. setAppInterface must run before any send or receive. onSend lets the
 * protocol fill the packet, then sets the command, a 15-second timeout and, when no callback is
 * wanted, no response. onReceive hands the reply and the "identify" extra to that protocol's
 * handleResponse.
 */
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
  protected static DorraRioAppInterface appInterface;
  
  public static void setAppInterface(DorraRioAppInterface dorraRioAppInterface)
  {
    appInterface = dorraRioAppInterface;
  }
  
  public void onReceive(Intent intent, FromServiceMsg fromServiceMsg)
  {
    // Missing extras default to protocol id 0 and identify -1.
    int j = intent.getIntExtra("id", 0);
    int i = intent.getIntExtra("identify", -1);
    // Unlike onSend, nothing catches here, so a null appInterface throws out of onReceive.
    appInterface.getProtocol(j).handleResponse(i, fromServiceMsg);
  }
  
  public void onSend(Intent intent, Packet packet)
  {
    try
    {
      int i = intent.getIntExtra("id", 0);
      ToServiceMsg toServiceMsg = (ToServiceMsg)intent.getParcelableExtra(ToServiceMsg.class.getName());
      String str = toServiceMsg.getServiceCmd();
      AccountProtocol accountProtocol = appInterface.getProtocol(i);
      accountProtocol.fillPacket(toServiceMsg, packet);
      // The SSO command is the message's own service command, read before the protocol fills the
      // packet.
      packet.setSSOCommand(str);
      packet.setTimeout(15000L);
      if (!toServiceMsg.isNeedCallback()) {
        packet.setNoResponse();
      }
      return;
    }
    catch (Exception exception)
    {
      if (QLog.isColorLevel()) {
        QLog.i(TAG, 2, "onSend exception");
      }
    }
  }
}
