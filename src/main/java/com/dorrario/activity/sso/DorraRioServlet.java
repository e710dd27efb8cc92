package com.dorrario.activity.sso;

import android.content.Intent;

import com.dorrario.activity.DorraRioAppInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import mqq.app.MSFServlet;
import mqq.app.Packet;

/**
 * MSF servlet that picks the wallet protocol by the intent's "id" extra and hands encoding and
 * decoding to it.
 */
public class DorraRioServlet extends MSFServlet
{
  public static final String logTag = DorraRioServlet.class.getName();
  /**
   * Static and shared by every instance; setAppInterface must run before any send or receive.
   */
  protected static DorraRioAppInterface appInterface;

  public static void setAppInterface(DorraRioAppInterface paramDorraRioAppInterface)
  {
    appInterface = paramDorraRioAppInterface;
  }

  public void onReceive(Intent paramIntent, FromServiceMsg paramFromServiceMsg)
  {
    // A missing "id" falls back to 0 and a missing "identify" falls back to -1. Exceptions here
    // are not caught.
    int i = paramIntent.getIntExtra("id", 0);
    int j = paramIntent.getIntExtra("identify", -1);
    appInterface.getProtocol(i).handleResponse(paramFromServiceMsg);
  }

  public void onSend(Intent paramIntent, Packet paramPacket)
  {
    try
    {
      int i = paramIntent.getIntExtra("id", 0);
      ToServiceMsg localToServiceMsg = (ToServiceMsg)paramIntent.getParcelableExtra(ToServiceMsg.class.getName());
      String str = localToServiceMsg.getServiceCmd();
      DorraRioBaseProtocol localDorraRioBaseProtocol = appInterface.getProtocol(i);
      localDorraRioBaseProtocol.encodeRequest(localToServiceMsg, paramPacket);
      paramPacket.setSSOCommand(str);
      // Timeout is 15000 ms, i.e. 15 seconds.
      paramPacket.setTimeout(15000L);
      if (!localToServiceMsg.isNeedCallback())
        paramPacket.setNoResponse();
      return;
    }
    catch (Exception localException)
    {
      // Any failure, including a missing ToServiceMsg extra, is only logged; the packet keeps
      // whatever was set before the throw.
      if (QLog.isColorLevel())
        QLog.i(logTag, 2, "onSend exception");
    }
  }
}
